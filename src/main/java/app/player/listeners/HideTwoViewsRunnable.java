package app.player.listeners;

import android.view.View;

/**
 * Sets two views GONE (8). SeekBarChangeListener posts this 5000 ms after a drag ends.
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
        topView.setVisibility(8);
        bottomView.setVisibility(8);
    }
}
