/*
 * Shared Fragment base for StatusDetailFragment and StatusListFragment; adds nothing.
 */
package app.statusview;

import androidx.fragment.app.Fragment;
public class BaseFragment extends Fragment {
}
