/*
 * Handles the folder picker's toolbar menu: refresh starts PanoramaSavedStories, and the three
 * ordering items mark themselves checked, sort the fragment's folders and notify its
 * folderAdapter. Every branch returns false, so the event is reported as not consumed.
 */
package app.folder.picker;

import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.zenlavex.hdplayer.R;
import com.zenlavex.hdplayer.StatusSever.PanoramaSavedStories;

public class MenuItemClickListener implements  Toolbar.OnMenuItemClickListener {
    public final FolderPickerFragment fragment;

    public MenuItemClickListener(FolderPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_refresh:
                fragment.startActivity(new Intent(fragment.getActivity(), PanoramaSavedStories.class));
                break;
            case R.id.menu_name:
                // setChecked shows a check mark only on an item made checkable first, hence the
                // order.
                menuItem.setCheckable(true);
                menuItem.setChecked(true);
                // Sorting comes before notifyDataSetChanged, so the adapter is told only once the
                // order has changed.
                fragment.sortFoldersByNameIgnoreCase();
                fragment.folderAdapter.notifyDataSetChanged();
                break;
            case R.id.menu_desc:
                // Unlike the name item, the descending and size items catch any exception from
                // sorting, print it and carry on.
                try {
                    Log.e("Tag", "0");
                    menuItem.setCheckable(true);
                    menuItem.setChecked(true);
                    fragment.sortFoldersByName();
                    fragment.folderAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.menu_size:
                try {
                    menuItem.setCheckable(true);
                    menuItem.setChecked(true);
                    // Size ordering uses the same sort as name ordering.
                    fragment.sortFoldersByNameIgnoreCase();
                    fragment.folderAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }
}
