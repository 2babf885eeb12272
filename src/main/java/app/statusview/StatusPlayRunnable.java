/*
 * When run, starts the status pager's current page if the details screen's autoPlay flag is true,
 * and otherwise does nothing.
 */
package app.statusview;

import com.zenlavex.hdplayer.StatusSever.PanoramaStatusDetails;

import app.statusview.util.Playable;

public class StatusPlayRunnable implements Runnable {
    public final PanoramaStatusDetails.StatusPagerFactory fragmentFactory;
    public final PanoramaStatusDetails details;

    public StatusPlayRunnable(PanoramaStatusDetails details, PanoramaStatusDetails.StatusPagerFactory fragmentFactory) {
        this.details = details;
        this.fragmentFactory = fragmentFactory;
    }

    @Override
    public void run() {
        // The current position is read at run time, so it reflects any page change
        // StatusPageChangeListener recorded before this runs.
        if (this.details.autoPlay) {
            ((Playable) this.fragmentFactory.instantiateItem(PanoramaStatusDetails.getViewPager(this.details), PanoramaStatusDetails.getCurrentPosition(this.details))).startPlayback();
        }
    }
}
