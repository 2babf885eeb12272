/*
 * Click handler that opens the picker fragment's drawer from the start edge, which is the left
 * side in left-to-right layouts, whichever view was clicked.
 */
package app.folder.picker;

import android.view.Gravity;
import android.view.View;

/**
 * Opens the FolderPickerFragment drawer.
 */
public class FolderDrawerOpenClickListener implements View.OnClickListener {
    public final FolderPickerFragment fragment;

    public FolderDrawerOpenClickListener(FolderPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.drawerLayout.openDrawer(Gravity.START);
    }
}
