package app.player.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Sets six views GONE (8). Since all are hidden alike, callers may pass views under other
 * parameter roles without effect.
 */
public final class HidePlaybackControlsRunnable implements Runnable {
    public final ImageView lockButton;
    public final ImageView nextButton;

    public final ImageView prevButton;
    public final RelativeLayout controlsLayout;
    public final View bottomBar;
    public final View topBar;

    public HidePlaybackControlsRunnable(View topbar, View bottomBar, RelativeLayout layout, ImageView prevButton, ImageView nextButton, ImageView lockButton) {

        this.topBar = topbar;
        this.bottomBar = bottomBar;
        this.controlsLayout = layout;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.lockButton = lockButton;
    }


    @Override
    public final void run() {
        topBar.setVisibility(8);
        bottomBar.setVisibility(8);
        this.controlsLayout.setVisibility(8);
        prevButton.setVisibility(8);
        nextButton.setVisibility(8);
        this.lockButton.setVisibility(8);
    }
}
