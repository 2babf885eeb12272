/*
 * Captures six views when constructed and, when run, hides all of them in a fixed order starting
 * with the top bar and ending with the lock button.
 */
package app.player.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Sets six views to GONE when run, so each view is hidden and takes no layout space.
 */
public final class HideOverlayRunnable implements Runnable {
    public final ImageView lockButton;
    public final ImageView nextButton;

    public final ImageView prevButton;
    public final RelativeLayout controlsLayout;
    public final View bottomBar;
    public final View topBar;

    /**
     * All six references must be non-null; run dereferences each without a check.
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
        // If one call throws, the views later in this sequence keep their current visibility.
        topBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        this.controlsLayout.setVisibility(View.GONE);
        prevButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        this.lockButton.setVisibility(View.GONE);
    }
}
