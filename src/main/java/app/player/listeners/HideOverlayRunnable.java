package app.player.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Sets six views to GONE (8) when run, so each view is hidden and takes no layout space.
 */
public final class HideOverlayRunnable implements Runnable {
    public final ImageView lockButton;
    public final ImageView nextButton;

    public final ImageView prevButton;
    public final RelativeLayout controlsLayout;
    public final View bottomBar;
    public final View topBar;

    /**
     * All six views must be non-null; run() calls setVisibility on each without checking.
     */
    public HideOverlayRunnable(View topbar, View bottomBar, RelativeLayout layout, ImageView prevButton, ImageView nextButton, ImageView lockButton) {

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
