package app.folder.picker;

import android.view.Gravity;
import android.view.View;

/**
 * Acts on the drawer through the fragment's static accessor.
 */
public class DrawerToggleClickListener implements View.OnClickListener {
    public final FolderPickerFragment fragment;

    public DrawerToggleClickListener(FolderPickerFragment imageFragment) {
        fragment = imageFragment;
    }

    @Override
    public void onClick(View view) {
        // START follows layout direction: left in left-to-right layouts, right in right-to-left
        // ones.
        fragment.drawerLayout.openDrawer(Gravity.START);
    }
}
