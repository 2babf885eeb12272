/*
 * Handles the AllVideoFragment toolbar menu: the status item opens PanoramaSavedStories, and each
 * sort item marks itself checked, reorders the videos, then refreshes fragment.adapter so the list
 * redraws in the new order.
 */
package app.folder.picker;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.zenlavex.hdplayer.R;
import com.zenlavex.hdplayer.StatusSever.PanoramaSavedStories;

import app.SortUtils;

public class ToolbarMenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final AllVideoFragment fragment;

    public ToolbarMenuClickListener(AllVideoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Always returns false. menu_desc runs applySortByName, menu_name runs applySortByNameIgnoreCase,
     * and menu_size runs SortUtils.sortBySize. Unknown ids return without refreshing the adapter.
     */
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // This branch starts the activity and returns without touching the adapter.
        if (itemId == R.id.action_status) {
            this.fragment.startActivity(new Intent(this.fragment.getActivity(), PanoramaSavedStories.class));
            return false;
        } else if (itemId != R.id.menu_desc) {
            switch (itemId) {
                case R.id.menu_name:
                    // setCheckable must come before setChecked for the check mark to show.
                    menuItem.setCheckable(true);
                    menuItem.setChecked(true);
                    AllVideoFragment.applySortByNameIgnoreCase(this.fragment);
                    break;
                case R.id.menu_size:
                    menuItem.setCheckable(true);
                    menuItem.setChecked(true);
                    // SortUtils.sortBySize takes no fragment argument, unlike the two name sorts.
                    SortUtils.sortBySize();
                    break;
                default:
                    return false;
            }
            // Reached only by menu_name and menu_size, after their sort.
            this.fragment.adapter.notifyDataSetChanged();
            return false;
        } else {
            // Any exception from the sort or the refresh is swallowed.
            try {
                menuItem.setCheckable(true);
                menuItem.setChecked(true);
                AllVideoFragment.applySortByName(this.fragment);
                this.fragment.adapter.notifyDataSetChanged();
                return false;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
