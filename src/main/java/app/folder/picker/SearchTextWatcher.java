package app.folder.picker;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import app.grid.FolderAdapter;

import java.util.ArrayList;

/**
 * Filters FolderPickerFragment.folders by a case-insensitive substring of the path. Empty text
 * matches every folder, because contains("") is always true.
 */
public class SearchTextWatcher implements TextWatcher {
    public final FolderPickerFragment fragment;
    public SearchTextWatcher(FolderPickerFragment fragment) {
        this.fragment = fragment;
    }

    public void afterTextChanged(Editable editable) {}
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
         String searchtext = String.valueOf(charSequence);
        ArrayList mediafolder = new ArrayList();
        if (FolderPickerFragment.folders.size() > 0) {
            for (int i4 = 0; i4 < FolderPickerFragment.folders.size(); i4++) {
                String filename = FolderPickerFragment.folders.get(i4).path.toLowerCase();
                Log.e("newtext1", filename);
                if (filename.contains(searchtext.toLowerCase())) {
                    Log.e("newtext", searchtext);
                    mediafolder.add(FolderPickerFragment.folders.get(i4));
                    Log.e("mediafolder", mediafolder.toString());
                }
            }
        }
        // One adapter over every match; with no match it is empty.
        fragment.folderAdapter = new FolderAdapter(fragment.context, mediafolder);
        fragment.folderAdapter.notifyDataSetChanged();
        fragment.folderList.setAdapter(fragment.folderAdapter);
    }
}
