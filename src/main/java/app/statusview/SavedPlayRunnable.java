/*
 * Starts playback of the saved-items pager's current page when run, provided the details screen's
 * autoPlay flag is set; otherwise it does nothing.
 */
package app.statusview;

import com.zenlavex.hdplayer.StatusSever.PanoramaSavedDetails;

import app.statusview.util.Playable;

public class SavedPlayRunnable implements Runnable {
    public final PanoramaSavedDetails.SavedPagerFactory fragmentFactory;
    public final PanoramaSavedDetails details;

    public SavedPlayRunnable(PanoramaSavedDetails details, PanoramaSavedDetails.SavedPagerFactory fragmentFactory) {
        this.details = details;
        this.fragmentFactory = fragmentFactory;
    }

    @Override
    public void run() {
        // Both the flag and the position are read when the runnable executes, not when it is
        // built.
        if (this.details.autoPlay) {
            ((Playable) this.fragmentFactory.instantiateItem(PanoramaSavedDetails.getViewPager(this.details), PanoramaSavedDetails.getCurrentPosition(this.details))).startPlayback();
        }
    }
}
