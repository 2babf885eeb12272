package app.folder.picker;

import android.view.View;

import app.statusview.StatusListFragment;

/**
 * Switches to the images tab. Afterwards exactly one of imagesView and videosView is visible,
 * marking the chosen tab.
 */
public class ImageTabClickListener implements View.OnClickListener {

    public final StatusFragment fragment;

    public ImageTabClickListener(StatusFragment statusFragment) {
        this.fragment = statusFragment;
    }

    @Override
    public void onClick(View view) {
        StatusFragment.showFragment(this.fragment, new StatusListFragment());
        this.fragment.videosView.setVisibility(View.GONE);
        this.fragment.imagesView.setVisibility(View.VISIBLE);
    }
}
