/*
 * Ties video playback in the saved-items pager to the selected page. On each selection it stores
 * the position on the details screen, fetches that page from the factory and starts it, then
 * pauses the page on either side when one exists; the scroll callbacks do nothing.
 */
package app.statusview;

import androidx.viewpager.widget.ViewPager;

import com.zenlavex.hdplayer.StatusSever.PanoramaSavedDetails;

import app.statusview.util.Playable;

public class SavedPageChangeListener implements ViewPager.OnPageChangeListener {
    public final PanoramaSavedDetails details;
    /**
     * Every object instantiateItem returns must implement Playable, or the casts in onPageSelected
     * throw ClassCastException.
     */
    public final PanoramaSavedDetails.SavedPagerFactory fragmentFactory;

    public SavedPageChangeListener(PanoramaSavedDetails details, PanoramaSavedDetails.SavedPagerFactory fragmentFactory) {
        this.details = details;
        this.fragmentFactory = fragmentFactory;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // Starts the selected page and pauses its neighbours.
    @Override
    public void onPageSelected(int position) {
        PanoramaSavedDetails.setCurrentPosition(this.details, position);
        ((Playable) this.fragmentFactory.instantiateItem(PanoramaSavedDetails.getViewPager(this.details), position)).startPlayback();
        // Bounds use the pager's current item: with 3 items and current item 2, 2 < 2 fails, so no
        // page 3 is requested.
        if (PanoramaSavedDetails.getViewPager(this.details).getCurrentItem() < PanoramaSavedDetails.getItems(this.details).size() - 1) {
            ((Playable) this.fragmentFactory.instantiateItem(PanoramaSavedDetails.getViewPager(this.details), position + 1)).pausePlayback();
        }
        if (PanoramaSavedDetails.getViewPager(this.details).getCurrentItem() > 0) {
            ((Playable) this.fragmentFactory.instantiateItem(PanoramaSavedDetails.getViewPager(this.details), position - 1)).pausePlayback();
        }
    }
}
