package app.folder.picker;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.AdHelper;
import app.click.ItemClickSupport;

import com.zenlavex.hdplayer.activity.PickPhotosActivity;

/**
 * Any row click opens PickPhotosActivity and passes the clicked folder's index in
 * FolderPickerFragment2.folderList as "value".
 */
public class PickPhotosClickListener implements ItemClickSupport.OnItemClickListener {

    public final FolderPickerFragment2 fragment;

    public PickPhotosClickListener(FolderPickerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int i, View v) {
        // The previous selection is cleared before images are reloaded and the activity starts, so
        // no selection carries over.
        AdHelper.images.clear();
        AdHelper.loadImages(fragment.getActivity());
        Intent intent = new Intent(fragment.getActivity(), PickPhotosActivity.class);
        intent.putExtra("value", FolderPickerFragment2.folderList.indexOf(fragment.imageAdapter.folders.get(i)));
        fragment.startActivity(intent);
    }
}
