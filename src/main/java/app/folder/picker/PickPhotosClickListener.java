/*
 * Handles row clicks on the photo folder list by refreshing AdHelper's images and then opening
 * PickPhotosActivity.
 */
package app.folder.picker;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.AdHelper;
import app.click.ItemClickSupport;

import com.zenlavex.hdplayer.activity.PickPhotosActivity;

/**
 * Any row click opens PickPhotosActivity and passes the clicked folder's index in
 * PhotoFolderPickerFragment.folderList as "value".
 */
public class PickPhotosClickListener implements ItemClickSupport.OnItemClickListener {

    public final PhotoFolderPickerFragment fragment;

    public PickPhotosClickListener(PhotoFolderPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View view) {
        AdHelper.images.clear();
        AdHelper.loadImages(fragment.getActivity());
        Intent intent = new Intent(fragment.getActivity(), PickPhotosActivity.class);
        // indexOf maps the filtered position back to the full list: with folderList [A, B, C] and
        // a search showing only C, position 0 sends value 2.
        intent.putExtra("value", PhotoFolderPickerFragment.folderList.indexOf(fragment.imageAdapter.folders.get(position)));
        fragment.startActivity(intent);
    }
}
