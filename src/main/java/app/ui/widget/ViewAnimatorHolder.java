package app.ui.widget;

import a.h.h.u;
import a.h.h.y;
import a.h.h.z;

import android.view.View;

/**
 * Wraps one view; its view field can be null, which PreDrawListener checks.
 */
public class ViewAnimatorHolder {
    public View view;

    public ViewAnimatorHolder(View v) {
        this.view = v;
    }

    public AnimatorBuilder animate() {
        return new AnimatorBuilder(this);
    }

    public static class AnimatorBuilder {
        public final ViewAnimatorHolder holder;
        public Action action;
        public final y compat;
        public TargetMarker listener;

        public AnimatorBuilder(ViewAnimatorHolder holder) {
            // Every builder registers its own AnimatorListener, so callbacks always reach the
            // builder that created them.
            this.compat = u.a(holder.view);
            this.holder = holder;
            compat.a(new AnimatorListener(this));
        }

        // Copies this animation's start delay onto a builder for the given view,
        // then hands back a fresh builder for that view.
        public AnimatorBuilder createFor(View view) {
            ViewAnimatorHolder newHolder = new ViewAnimatorHolder(view);
            AnimatorBuilder newBuilder = new AnimatorBuilder(newHolder);
            long heldStartTime = 0L;
            // get() may return null; in that case the delay copied stays 0.
            View heldView = this.compat.a.get();
            if (heldView != null) {
                heldStartTime = heldView.animate().getStartDelay();
            }
            View newHeldView = newBuilder.compat.a.get();
            if (newHeldView != null) {
                newHeldView.animate().setStartDelay(heldStartTime);
            }
            return new AnimatorBuilder(newHolder);
        }
    }

    /**
     * Forwards animation callbacks to the builder's action and target listener.
     */
    static class AnimatorListener implements z {
        public AnimatorBuilder builder;

        public AnimatorListener(AnimatorBuilder builder) {
            this.builder = builder;
        }

        @Override
        public void a(View view) {
            AnimatorBuilder builder = this.builder;
        }

        @Override
        public void b(View view) {
            // The action is optional; with no builder or no action this does nothing.
            if (this.builder != null && this.builder.action != null) {
                this.builder.action.run();
            }
        }

        @Override
        public void c(View view) {
            // Nothing to notify unless a target listener was set.
            if (this.builder == null || this.builder.listener == null) {
                return;
            }
            TargetMarker listener = this.builder.listener;
            // The listener must be an AnimationTargetListener, or this cast throws
            // ClassCastException.
            MediaController controller = ((AnimationTargetListener) listener).target.controller;
            // The flag is set before the message is sent so the handler sees it when message 2
            // arrives.
            controller.updatePending = true;
            controller.handler.sendEmptyMessage(2);
        }
    }
}
