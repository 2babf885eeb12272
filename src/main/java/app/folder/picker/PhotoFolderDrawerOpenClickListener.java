/*
 * Keeps its fragment and, on each click, slides that fragment's drawer in from the start edge.
 */
package app.folder.picker;

import android.view.Gravity;
import android.view.View;

/**
 * Opens the PhotoFolderPickerFragment drawer.
 */
public class PhotoFolderDrawerOpenClickListener implements View.OnClickListener {
    public final PhotoFolderPickerFragment fragment;

    public PhotoFolderDrawerOpenClickListener(PhotoFolderPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // START follows layout direction: the left edge in left-to-right layouts, the right edge
        // in right-to-left ones.
        PhotoFolderPickerFragment.getDrawerLayout(fragment).openDrawer(Gravity.START);
    }
}
