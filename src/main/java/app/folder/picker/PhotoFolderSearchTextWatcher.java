/*
 * Filters the static PhotoFolderPickerFragment.folderList by the search text into a new
 * FolderAdapter, which it stores in the fragment's imageAdapter and sets on folderRecycler.
 * Because imageAdapter is replaced, positions read from it afterwards refer to the filtered list.
 */
package app.folder.picker;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import java.util.ArrayList;

import app.model.Playlist;
import app.ui.adapters.FolderAdapter;

/**
 * Rebuilds the folder list on each keystroke from a case-insensitive substring match against
 * PhotoFolderPickerFragment.folderList.
 */
public class PhotoFolderSearchTextWatcher implements TextWatcher {
    public final PhotoFolderPickerFragment fragment ;

    public PhotoFolderSearchTextWatcher(PhotoFolderPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence chars, int start, int before, int count) {
        // Both sides are lowercased; an empty query matches every name, so clearing the box shows
        // all folders, and "cam" keeps "Camera" and "My Camera" but drops "Downloads".
        String newtext=String.valueOf(chars);
        ArrayList<Playlist> mediafolder= new ArrayList<>();

        for(int i=0;i<PhotoFolderPickerFragment.folderList.size();i++){
            String folderinstance=PhotoFolderPickerFragment.folderList.get(i).name.toLowerCase();
            Log.e("newtext1",folderinstance);
            if(folderinstance.contains(newtext.toLowerCase())){
                Log.e("newtext",newtext);
                mediafolder.add(PhotoFolderPickerFragment.folderList.get(i));
                Log.e("mediafolder",mediafolder.toString());
            }
        }
        // One adapter over all matches; with no match it is empty.
        fragment.imageAdapter=new FolderAdapter(fragment.getActivity(),mediafolder);
        fragment.imageAdapter.notifyDataSetChanged();
        fragment.folderRecycler.setAdapter(fragment.imageAdapter);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
