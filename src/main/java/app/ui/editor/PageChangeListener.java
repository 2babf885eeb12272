/*
 * Keeps the SwipeActviity's title and stored position in step with the pager.
 */
package app.ui.editor;

import androidx.viewpager.widget.ViewPager;

import app.AdHelper;

import com.zenlavex.hdplayer.activity.SwipeActviity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final SwipeActviity activity;

    public PageChangeListener(SwipeActviity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // The title is 1-based: the first of 5 selected photos reads "1 of 5". It is refreshed on
        // every scroll callback.
        this.activity.titleText.setText(position + 1 + " of " + AdHelper.selectedPhotos.size());
    }

    @Override
    public void onPageSelected(int position) {
        // The delete and show-all handlers use this stored position to index
        // AdHelper.selectedPhotos.
        this.activity.position = position;
    }
}
