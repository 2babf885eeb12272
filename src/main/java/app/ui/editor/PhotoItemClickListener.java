/*
 * Opens the swipe viewer for a tapped photo. It first replaces the shared AdHelper.selectedPhotos
 * list with every item of the folder chosen in the activity, keeping their order. SwipeActviity
 * then reads that shared list and uses the tapped position as its starting index.
 */
package app.ui.editor;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ItemClickSupport;
import app.folder.picker.PhotoFolderPickerFragment;

import app.AdHelper;

import com.zenlavex.hdplayer.activity.PickPhotosActivity;
import com.zenlavex.hdplayer.activity.SwipeActviity;

import java.util.Iterator;

public class PhotoItemClickListener implements ItemClickSupport.OnItemClickListener {
    public final PickPhotosActivity activity;

    public PhotoItemClickListener(PickPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View childView) {
        // The list is cleared first so that photos from an earlier folder never remain.
        // this.activity.position must index a valid entry of PhotoFolderPickerFragment.folderList.
        AdHelper.selectedPhotos.clear();
        Iterator<String> it = PhotoFolderPickerFragment.folderList.get(this.activity.position).items.iterator();
        while (it.hasNext()) {
            AdHelper.selectedPhotos.add(it.next());
        }
        Log.e("Tag", "Size==" + "");
        Log.e("Tag", "Size==" + AdHelper.selectedPhotos.size());
        Intent intent = new Intent(this.activity.getApplicationContext(), SwipeActviity.class);
        intent.putExtra("Image", "");
        // The tapped grid position indexes into selectedPhotos only because the list was copied in
        // the same order as the folder's items. For example, tapping the third photo passes 2.
        intent.putExtra("position", position);
        this.activity.startActivity(intent);
    }
}
