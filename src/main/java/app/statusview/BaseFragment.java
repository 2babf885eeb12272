package app.statusview;

/**
 * Common parent for the status fragments; it adds nothing of its own.
 */
public class BaseFragment extends a.l.a.g {
}
