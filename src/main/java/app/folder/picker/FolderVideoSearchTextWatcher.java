/*
 * Filters one folder's video grid as the user types. The watcher keeps its FolderVideoFragment,
 * reads that fragment's own videoList on each text change, and installs a VideoAdapter over the
 * matches as both the fragment's adapter field and its recyclerView's adapter. Only onTextChanged
 * acts; the before and after callbacks are empty.
 */
package app.folder.picker;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.grid.VideoAdapter;
import app.model.MediaItem;

public class FolderVideoSearchTextWatcher implements TextWatcher {

    public final FolderVideoFragment fragment;

    public FolderVideoSearchTextWatcher(FolderVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Filters on a case-insensitive substring of the artist. An empty query keeps every item.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        String newText = String.valueOf(s);

        List<MediaItem> mediaFolder = new ArrayList<>();

        // The scan always starts from the full videoList, so typing "ab" and then deleting back to
        // "a" shows every "a" match again. The matches are the same MediaItem objects, not copies.
        for (int i=0;i<this.fragment.videoList.size();i++)
        {
            // A null artist throws NullPointerException here and stops the filter.
            String folderName = this.fragment.videoList.get(i).artist.toLowerCase();
            Log.e("newtext1", folderName);

            if (folderName.contains(newText.toLowerCase()))
            {
                Log.e("newtext", newText);

                mediaFolder.add(this.fragment.videoList.get(i));
                Log.e("mediafolder",mediaFolder.toString());
            }

        }

        // One adapter over all matches; with no match it is empty.
        this.fragment.adapter = new VideoAdapter(this.fragment.context,mediaFolder);

        this.fragment.adapter.notifyDataSetChanged();

        this.fragment.recyclerView.setAdapter(this.fragment.adapter);
    }

    @Override
    public void afterTextChanged(Editable s) {



    }
}
