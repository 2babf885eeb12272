/*
 * Handles the video folder fragment's toolbar menu: the refresh item starts another activity, and
 * each sort item marks itself checked, reorders the owner's videoList in place and then calls
 * notifyDataSetChanged on the owner's adapter so the list redraws in the new order. The fragment
 * owns both the list and the adapter; this listener only holds a reference to it.
 */
package app.folder.picker;

import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.zenlavex.hdplayer.R;
import com.zenlavex.hdplayer.StatusSever.PanoramaSavedStories;

import java.util.Collections;

public class MediaMenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final FolderVideoFragment owner;

    public MediaMenuClickListener(FolderVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
        case R.id.action_refresh: {
            this.owner.startActivity(new Intent(this.owner.getActivity(), PanoramaSavedStories.class));
            break;
        }
        case R.id.menu_desc:
            try {
                Log.e("Tag", "0");

                menuItem.setCheckable(true);
                menuItem.setChecked(true);

                FolderVideoFragment.sortVideoList(owner);

                owner.adapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
            break;
        case R.id.menu_name: {
            menuItem.setCheckable(true);
            menuItem.setChecked(true);

            Log.e("Tag", "0");
            // The inner comparator is built through the owner instance, as Java requires for a
            // non-static inner class.
            Collections.sort(this.owner.videoList, this.owner.new DisplayNameComparator());
            this.owner.adapter.notifyDataSetChanged();
            break;
        }

        case R.id.menu_size:

            try {
                Log.e("Tag", "0");
                menuItem.setCheckable(true);
                menuItem.setChecked(true);
                FolderVideoFragment.sortVideoList(owner);

                owner.adapter.notifyDataSetChanged();


            } catch (Exception e) {

            }
            break;
        }
        // Every branch reaches here, so the toolbar is told the click was not handled.
        return false;
    }
}
