/*
 * Wraps a view and builds androidx property animations for it. Each AnimatorBuilder takes the
 * view's ViewPropertyAnimatorCompat and registers an AnimatorListener on it. When the animation
 * starts, a set marker is cast to AnimationTargetListener, the media controller is marked shown,
 * and message 2 is sent to the controller's handler. When the animation ends, the builder's Action
 * runs if one is set.
 */
package app.ui.widget;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import android.view.View;

public class ViewAnimatorHolder {
    /**
     * This field is public and not final. Every null check in this class is made against it.
     */
    public View view;

    public ViewAnimatorHolder(View view) {
        this.view = view;
    }

    public AnimatorBuilder animate() {
        return new AnimatorBuilder(this);
    }

    public static class AnimatorBuilder {
        public final ViewAnimatorHolder holder;
        public Action action;
        public final ViewPropertyAnimatorCompat compat;
        public TargetMarker listener;

        public AnimatorBuilder(ViewAnimatorHolder holder) {
            // holder.view is read here, so the holder must wrap the view before a builder is
            // created.
            this.compat = ViewCompat.animate(holder.view);
            this.holder = holder;
            compat.setListener(new AnimatorListener(this));
        }

        // Copies this animation's start delay onto a builder for the given view,
        // then hands back a fresh builder for that view.
        public AnimatorBuilder createFor(View view) {
            ViewAnimatorHolder newHolder = new ViewAnimatorHolder(view);
            AnimatorBuilder newBuilder = new AnimatorBuilder(newHolder);
            long heldStartTime = 0L;
            // The held view may be null; in that case the delay copied stays 0.
            View heldView = this.holder.view;
            if (heldView != null) {
                // View.animate() returns the held view's animator, so this reads the start delay
                // already set on it.
                heldStartTime = heldView.animate().getStartDelay();
            }
            View newHeldView = newBuilder.holder.view;
            if (newHeldView != null) {
                newHeldView.animate().setStartDelay(heldStartTime);
            }
            return new AnimatorBuilder(newHolder);
        }
    }

    static class AnimatorListener implements ViewPropertyAnimatorListener {
        /**
         * builder may be null; both active callbacks check it before using it.
         */
        public AnimatorBuilder builder;

        public AnimatorListener(AnimatorBuilder builder) {
            this.builder = builder;
        }

        @Override
        public void onAnimationCancel(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
            // Without an action, the end of the animation is ignored. Cancel does nothing either.
            if (this.builder != null && this.builder.action != null) {
                this.builder.action.run();
            }
        }

        @Override
        public void onAnimationStart(View view) {
            // Nothing happens unless a marker was set. The marker must be an
            // AnimationTargetListener, or the cast below throws ClassCastException.
            if (this.builder == null || this.builder.listener == null) {
                return;
            }
            TargetMarker listener = this.builder.listener;
            MediaController controller = ((AnimationTargetListener) listener).target.controller;
            // shown is set before the message is sent, so the handler already sees the controller
            // as shown when it handles the message.
            controller.shown = true;
            controller.handler.sendEmptyMessage(2);
        }
    }
}
