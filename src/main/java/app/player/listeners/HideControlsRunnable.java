/*
 * Holds six views in final fields and, when run, sets each to GONE in turn: top bar, bottom bar,
 * controls layout, previous, next and lock. Nothing is checked for null, so a null view throws
 * NullPointerException and leaves the views after it unchanged.
 */
package app.player.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Sets six views to GONE in one pass, so they also give up their layout space.
 */
public final class HideControlsRunnable implements Runnable {
    public final ImageView lockButton;
    public final ImageView nextButton;

    public final ImageView prevButton;
    public final RelativeLayout controlsLayout;
    public final View bottomBar;
    public final View topBar;

    /**
     * Arguments are stored as given, with no checks.
     */
    public HideControlsRunnable(View topbar, View bottomBar, RelativeLayout layout, ImageView prevButton, ImageView nextButton, ImageView lockButton) {

        this.topBar = topbar;
        this.bottomBar = bottomBar;
        this.controlsLayout = layout;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.lockButton = lockButton;
    }


    @Override
    public final void run() {
        topBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        this.controlsLayout.setVisibility(View.GONE);
        prevButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        this.lockButton.setVisibility(View.GONE);
    }
}
