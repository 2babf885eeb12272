/*
 * Empty marker interface. AnimationTargetListener implements it, and AnimatorListener casts a
 * builder's marker back to that class.
 */
package app.ui.widget;

public interface TargetMarker {
}
