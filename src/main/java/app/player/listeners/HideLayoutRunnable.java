/*
 * Keeps references to six views and hides them when run, which suits posting it to a view for a
 * delayed hide. It does no null or thread checks; run must be called on the UI thread, as Android
 * views require.
 */
package app.player.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Hides six views when run. They are set to View.GONE, so the hidden views release their space in
 * the layout.
 */
public final class HideLayoutRunnable implements Runnable {
    public final ImageView lockButton;
    public final ImageView nextButton;

    public final ImageView prevButton;
    public final RelativeLayout controlsLayout;
    public final View bottomBar;
    public final View topBar;

    /**
     * Each argument goes to its matching final field; none is copied or validated.
     */
    public HideLayoutRunnable(View topbar, View bottomBar, RelativeLayout layout, ImageView prevButton, ImageView nextButton, ImageView lockButton) {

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
