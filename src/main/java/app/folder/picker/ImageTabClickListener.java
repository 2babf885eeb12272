/*
 * Switches StatusFragment to the images tab: it loads a new StatusListFragment into the tab area,
 * hides the videos marker view and shows the images marker view.
 */
package app.folder.picker;

import android.view.View;

import app.statusview.StatusListFragment;

public class ImageTabClickListener implements View.OnClickListener {

    public final StatusFragment fragment;

    public ImageTabClickListener(StatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        StatusFragment.showTab(this.fragment, new StatusListFragment());
        this.fragment.videosView.setVisibility(View.GONE);
        this.fragment.imagesView.setVisibility(View.VISIBLE);
    }
}
