package app.player.listeners;

import android.view.View;

/**
 * Sets two views GONE. SeekBarChangeListener posts this 5000 ms after a drag ends.
 */
public final class HideTwoViewsRunnable implements Runnable {

    public final View bottomView;
    public final View topView;
    public HideTwoViewsRunnable(View topView, View bottomView) {

        this.topView = topView;
        this.bottomView = bottomView;
    }

    @Override
    public final void run() {
        topView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
    }
}
