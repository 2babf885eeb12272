/*
 * Shows a ViewPager of saved statuses, one StatusDetailFragment per item, from the serialized list
 * in the intent. Paging goes through SavedPageChangeListener, and the first page is started by
 * SavedPlayRunnable once the pager has laid out. The static accessors give the app.statusview
 * helpers the pager, position, items and mode. saveStatus starts a new SavedItemSaveTask for each
 * save.
 */
package com.zenlavex.hdplayer.StatusSever;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.statusview.BaseActivity;
import app.statusview.SavedPageChangeListener;
import app.statusview.SavedPlayRunnable;
import app.statusview.StatusDetailFragment;
import app.statusview.SavedItemClickListener;
import app.statusview.SavedItemSaveTask;
import app.video.player.status.model.SavedItem;

import com.zenlavex.hdplayer.R;

import java.util.ArrayList;

/**
 * Pages through the saved statuses of the list it was opened from ("model_saved"), starting at
 * "position"; the save button saves the page shown ("status" 5) or shares it.
 */
public class PanoramaSavedDetails extends BaseActivity {
    public ArrayList<SavedItem> items;
    public int currentPosition;
    public int sourceType;
    public boolean autoPlay = true;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panorama_saved_details);
        getSupportActionBar().hide();
        // The extra must hold an ArrayList of SavedItem; items backs both the pager count and the
        // pages.
        items = (ArrayList<SavedItem>) getIntent().getSerializableExtra("model_saved");
        // A missing "position" opens the first page.
        currentPosition = getIntent().getIntExtra("position", 0);
        // A missing "status" means save mode, 5.
        sourceType = getIntent().getIntExtra("status", 5);
        viewPager = findViewById(R.id.view_pager);
        SavedPagerFactory factory = new SavedPagerFactory(getSupportFragmentManager());
        viewPager.setAdapter(factory);
        // The page listener is added after this jump, so it is not told of the initial selection.
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new SavedPageChangeListener(this, factory));
        // posted on the pager, so it runs once the pager has laid out its first pages
        viewPager.post(new SavedPlayRunnable(this, factory));
        // The listener gets the item at the start position as it stood when the screen was
        // created.
        findViewById(R.id.img_save).setOnClickListener(new SavedItemClickListener(this, items.get(currentPosition)));
    }

    /**
     * ViewPager clamps the target, so on page 0 this stays at 0.
     */
    public void onClickLeft() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    /**
     * On the last page the clamp keeps the pager where it is.
     */
    public void onClickRight() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    public static ViewPager getViewPager(PanoramaSavedDetails details) {
        return details.viewPager;
    }

    public static int getCurrentPosition(PanoramaSavedDetails details) {
        return details.currentPosition;
    }

    public static void setCurrentPosition(PanoramaSavedDetails details, int position) {
        details.currentPosition = position;
    }

    public static ArrayList<SavedItem> getItems(PanoramaSavedDetails details) {
        return details.items;
    }

    public static int getSourceType(PanoramaSavedDetails details) {
        return details.sourceType;
    }

    public static void saveStatus(PanoramaSavedDetails details, SavedItem item) {
        // A new task is made each time because an AsyncTask instance can run only once.
        new SavedItemSaveTask(details, item).execute();
    }

    /** One StatusDetailFragment a saved status. */
    public class SavedPagerFactory extends FragmentStatePagerAdapter {
        public SavedPagerFactory(FragmentManager fragmentManager) {
            // Only the shown page's fragment is resumed; neighbours stay started, so only the
            // current page reaches onResume.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages may be destroyed and rebuilt as the user swipes, each rebuilt from its item.
            return StatusDetailFragment.newInstance(items.get(position));
        }

        @Override
        public int getCount() {
            return items.size();
        }
    }
}
