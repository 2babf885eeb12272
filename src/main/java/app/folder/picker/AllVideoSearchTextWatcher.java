/*
 * Filters the all-videos grid as the user types. The watcher holds its AllVideoFragment, reads the
 * static AllVideoFragment.videoList on every text change, and installs a VideoFolderAdapter over
 * the matches as both the fragment's adapter field and its recyclerView's adapter. Only
 * onTextChanged does any work.
 */
package app.folder.picker;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import app.model.MediaItem;

import java.util.ArrayList;

public class AllVideoSearchTextWatcher implements TextWatcher {
    public final AllVideoFragment fragment;

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public AllVideoSearchTextWatcher(AllVideoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Keeps the videoList items whose artist contains the typed text, ignoring case. The grid gets
     * a new adapter over the matches, an empty one when nothing matches.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newText = String.valueOf(s);
        ArrayList<MediaItem> matches = new ArrayList<>();
        // Each keystroke scans the whole videoList again rather than the previous matches, so
        // deleting characters widens the result again. An empty query keeps every item, since
        // contains("") is true.
        for (int i = 0; i < AllVideoFragment.videoList.size(); i++) {
            // A null artist throws NullPointerException here.
            String name = AllVideoFragment.videoList.get(i).artist.toLowerCase();
            Log.e("newtext1", name);
            if (name.contains(newText.toLowerCase())) {
                Log.e("newtext", newText);
                matches.add(AllVideoFragment.videoList.get(i));
                Log.e("mediafolder", matches.toString());
            }
        }
        this.fragment.adapter = new VideoFolderAdapter(this.fragment.context, matches);
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.recyclerView.setAdapter(this.fragment.adapter);
    }
}
