package app.folder.picker;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Opens the FolderPickerFragment2 drawer.
 */
public class DrawerToggleClickListener2 implements View.OnClickListener {
    public final FolderPickerFragment2 fragment;

    public DrawerToggleClickListener2(FolderPickerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DrawerLayout drawerLayout = FolderPickerFragment2.getDrawerLayout(fragment);
        // START follows layout direction: the left edge in left-to-right layouts and the right
        // edge in right-to-left ones.
        int i = Gravity.START;
        drawerLayout.openDrawer(i);
    }
}
