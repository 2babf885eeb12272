package app.ui.widget;

/**
 * Gives AnimatorListener.onAnimationStart a way to reach the anchor listener's controller through a cast.
 */
public class AnimationTargetListener implements TargetMarker {
    public final MediaController.ShowAnimation target;

    public AnimationTargetListener(MediaController.ShowAnimation target) {
        this.target = target;
    }
}
