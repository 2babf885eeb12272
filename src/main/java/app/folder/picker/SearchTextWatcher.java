/*
 * Runs the folder search on every text change. It scans the static folder list, collects matches
 * in their original order, and installs a fresh FolderAdapter over them on the fragment's
 * folderList. The static list itself is only read, never modified.
 */
package app.folder.picker;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import app.grid.FolderAdapter;
import app.model.MediaKey;

import java.util.ArrayList;

/**
 * Filters FolderPickerFragment.folders by a case-insensitive substring of the name. Empty text
 * matches every folder, because contains("") is always true.
 */
public class SearchTextWatcher implements TextWatcher {
    public final FolderPickerFragment fragment;
    public SearchTextWatcher(FolderPickerFragment fragment) {
        this.fragment = fragment;
    }

    public void afterTextChanged(Editable editable) {}
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public void onTextChanged(CharSequence s, int start, int before, int count) {
         // For example, typing Mov matches Movies and My Movies, since both sides are lowercased
         // before contains.
         String searchtext = String.valueOf(s);
        ArrayList<MediaKey> mediafolder = new ArrayList<>();
        if (FolderPickerFragment.folders.size() > 0) {
            for (int i = 0; i < FolderPickerFragment.folders.size(); i++) {
                String filename = FolderPickerFragment.folders.get(i).name.toLowerCase();
                Log.e("newtext1", filename);
                if (filename.contains(searchtext.toLowerCase())) {
                    Log.e("newtext", searchtext);
                    mediafolder.add(FolderPickerFragment.folders.get(i));
                    Log.e("mediafolder", mediafolder.toString());
                }
            }
        }
        // One adapter over every match; with no match it is empty.
        fragment.folderAdapter = new FolderAdapter(fragment.context, mediafolder);
        fragment.folderAdapter.notifyDataSetChanged();
        // The new adapter replaces fragment.folderAdapter, so later calls on that field act on the
        // filtered set.
        fragment.folderList.setAdapter(fragment.folderAdapter);
    }
}
