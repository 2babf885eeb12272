package app.folder.picker;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import java.util.ArrayList;

import app.model.Playlist;
import app.ui.adapters.FolderAdapter;

/**
 * Rebuilds the folder list on each keystroke from a case-insensitive substring match against
 * FolderPickerFragment2.folderList.
 */
public class SearchTextWatcher2 implements TextWatcher {
    public final FolderPickerFragment2 fragment ;

    public SearchTextWatcher2(FolderPickerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence chars, int start, int before, int count) {
        // An empty query matches every folder, because contains("") is always true.
        String newtext=String.valueOf(chars);
        ArrayList<Playlist> mediafolder= new ArrayList<>();

        for(int i=0;i<FolderPickerFragment2.folderList.size();i++){
            String folderinstance=FolderPickerFragment2.folderList.get(i).name.toLowerCase();
            Log.e("newtext1",folderinstance);
            if(folderinstance.contains(newtext.toLowerCase())){
                Log.e("newtext",newtext);
                mediafolder.add(FolderPickerFragment2.folderList.get(i));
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
