package app.folder.picker;

import android.view.View;

import app.statusview.VideoStatusListFragment;

/**
 * Switches to the videos tab by loading VideoStatusListFragment into the tab area and showing only
 * videosView.
 */
public class VideoTabClickListener implements View.OnClickListener {

    public final StatusFragment fragment;

    public VideoTabClickListener(StatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        StatusFragment.showTab(this.fragment, new VideoStatusListFragment());
        this.fragment.videosView.setVisibility(View.VISIBLE);
        this.fragment.imagesView.setVisibility(View.GONE);
    }
}
