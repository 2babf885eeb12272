package app.ui.widget;

/**
 * AnimatorListener.b runs this when a builder has an action set.
 */
public interface Action {
    void run();
}
