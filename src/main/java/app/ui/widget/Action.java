package app.ui.widget;

/**
 * AnimatorListener.onAnimationEnd runs this when a builder has an action set.
 */
public interface Action {
    void run();
}
