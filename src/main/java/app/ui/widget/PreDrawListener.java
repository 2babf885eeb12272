/*
 * One-shot pre-draw listener. The first time the held view is about to draw, it unregisters itself
 * and passes the holder to the callback.
 */
package app.ui.widget;

import android.view.View;
import android.view.ViewTreeObserver;

public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ViewAnimatorHolder holder;
    public final AnimState callback;

    public PreDrawListener(ViewAnimatorHolder holder, AnimState callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public boolean onPreDraw() {
        if (holder.view != null) {
            holder.view.getViewTreeObserver().removeOnPreDrawListener(this);
            if (callback != null) {
                callback.notifyReady(holder);
            }
        }
        // Returning false cancels this drawing pass, so the frame is drawn on a later pass.
        return false;
    }
}
