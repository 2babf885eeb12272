/*
 * Shows the statuses passed in the intent as swipeable pages, one StatusPreviewFragment per item,
 * opened at the passed position. onCreate reads the extras, loads an interstitial ad, then wires
 * the adapter, a page-change listener and a play runnable to the pager. The static accessors let
 * those helper classes read the pager, items and source type, and read or update the current
 * position. The save button's listener is given the item at the starting position, which is looked
 * up once in onCreate.
 */
package com.zenlavex.hdplayer.StatusSever;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.InterstitialAd;

import app.AdHelper;
import app.statusview.BaseActivity;
import app.statusview.StatusPageChangeListener;
import app.statusview.StatusPlayRunnable;
import app.statusview.StatusPreviewFragment;
import app.statusview.StatusSaveClickListener;
import app.statusview.StatusSaveTask;
import app.video.player.status.model.StatusItem;

import com.zenlavex.hdplayer.R;

import java.util.ArrayList;

/**
 * Pages through the statuses of the list it was opened from ("model_status"), starting at
 * "position"; the save button saves the page shown ("status" 5) or shares it.
 */
public class PanoramaStatusDetails extends BaseActivity {
    /**
     * Filled from the "model_status" extra; the adapter's pages and count are read from it, so it
     * has to be set before setAdapter.
     */
    public ArrayList<StatusItem> items;
    public int currentPosition;
    /**
     * Taken from the "status" extra, and 5 when that extra is absent.
     */
    public int sourceType;
    public boolean autoPlay = true;
    public ViewPager viewPager;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panorama_status_details);
        getSupportActionBar().hide();
        // The extra must be present, because a null list would make the items.get call at the end
        // of onCreate throw.
        items = (ArrayList<StatusItem>) getIntent().getSerializableExtra("model_status");
        currentPosition = getIntent().getIntExtra("position", 0);
        sourceType = getIntent().getIntExtra("status", 5);
        interstitialAd = AdHelper.loadAd(this);
        viewPager = findViewById(R.id.view_pager);
        StatusPagerFactory factory = new StatusPagerFactory(getSupportFragmentManager());
        // The adapter has to be set first, because ViewPager ignores setCurrentItem while it has
        // no adapter and clamps an index past the end to the last page.
        viewPager.setAdapter(factory);
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new StatusPageChangeListener(this, factory));
        // posted on the pager, so it runs once the pager has laid out its first pages
        viewPager.post(new StatusPlayRunnable(this, factory));
        // The listener gets the item at the starting position, not whichever page is shown when
        // the button is tapped.
        findViewById(R.id.img_save).setOnClickListener(new StatusSaveClickListener(this, items.get(currentPosition)));
    }

    /**
     * ViewPager clamps the index, so on the first page this stays put; showNext likewise stays on
     * the last page.
     */
    public void showPrevious() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    public void showNext() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    /**
     * Static forms that take the activity as an argument, so helper classes holding a reference
     * can reach its state.
     */
    public static ViewPager getViewPager(PanoramaStatusDetails details) {
        return details.viewPager;
    }

    public static int getCurrentPosition(PanoramaStatusDetails details) {
        return details.currentPosition;
    }

    public static void setCurrentPosition(PanoramaStatusDetails details, int position) {
        details.currentPosition = position;
    }

    public static ArrayList<StatusItem> getItems(PanoramaStatusDetails details) {
        return details.items;
    }

    public static int getSourceType(PanoramaStatusDetails details) {
        return details.sourceType;
    }

    public static void saveStatus(PanoramaStatusDetails details, StatusItem item) {
        new StatusSaveTask(details, item).execute();
    }

    /** One StatusPreviewFragment a status. */
    public class StatusPagerFactory extends FragmentStatePagerAdapter {
        public StatusPagerFactory(FragmentManager fragmentManager) {
            // Only the page on screen has its fragment resumed; the neighbours the pager keeps are
            // held at STARTED.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built for each call; the state adapter drops fragments of far
            // pages and rebuilds them here when they return.
            return StatusPreviewFragment.newInstance(items.get(position));
        }

        @Override
        public int getCount() {
            return items.size();
        }
    }
}
