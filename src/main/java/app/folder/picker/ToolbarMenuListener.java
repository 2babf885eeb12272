/*
 * Routes the photo folder toolbar clicks: listsearch1 opens PanoramaSavedStories, sort does
 * nothing, and each sort entry marks itself checked, sorts, then notifies imageAdapter so the list
 * redraws. It returns false for every item.
 */
package app.folder.picker;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.SortUtils;

import com.zenlavex.hdplayer.R;
import com.zenlavex.hdplayer.StatusSever.PanoramaSavedStories;

/**
 * Handles the PhotoFolderPickerFragment toolbar menu. The size, name and desc entries re-sort the
 * folder data in place.
 */
public class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public final PhotoFolderPickerFragment fragment;

    public ToolbarMenuListener(PhotoFolderPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.listsearch1:
                fragment.startActivity(new Intent(fragment.getActivity(), PanoramaSavedStories.class));
                break;
            case R.id.sort:
                break;
            case R.id.menu_size:
                // setChecked has a visible effect only on a checkable item, so setCheckable(true)
                // comes first.
                item.setCheckable(true);
                item.setChecked(true);
                SortUtils.sortBySize();
                fragment.imageAdapter.notifyDataSetChanged();
                break;
            case R.id.menu_name:
                try {
                    item.setCheckable(true);
                    item.setChecked(true);
                    // Exceptions from the name sorts or the notify are swallowed; a failing sort
                    // leaves the item checked and skips the notify.
                    PhotoFolderPickerFragment.menuSortNameIgnoreCase(fragment);
                    fragment.imageAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
                break;

            case R.id.menu_desc:
                try {
                    item.setCheckable(true);
                    item.setChecked(true);
                    // menu_desc calls menuSortName, while menu_name uses the case-insensitive
                    // helper.
                    PhotoFolderPickerFragment.menuSortName(fragment);
                    fragment.imageAdapter.notifyDataSetChanged();

                } catch (Exception e) {

                }

                break;
        }

        return false;
    }
}
