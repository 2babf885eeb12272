/*
 * Holds a width and a height, with an empty notifyReady hook that PreDrawListener calls.
 */
package app.ui.widget;

public class AnimState {
    public int width;
    public int height;

    public void notifyReady(ViewAnimatorHolder holder) {
    }
}
