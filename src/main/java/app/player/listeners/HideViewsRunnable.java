package app.player.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * When run, hides a progress bar and an image view. Both are set to View.GONE, so neither view keeps its
 * layout space.
 */
public final class HideViewsRunnable implements Runnable {
    public final ProgressBar progressBar;
    public final ImageView imageView;

    public HideViewsRunnable(ProgressBar progressBar, ImageView imageView) {
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        this.progressBar.setVisibility(View.GONE);
        this.imageView.setVisibility(View.GONE);
    }
}
