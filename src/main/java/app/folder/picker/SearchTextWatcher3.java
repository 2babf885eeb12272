package app.folder.picker;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import java.util.ArrayList;

public class SearchTextWatcher3 implements TextWatcher {
    public final AllVideoFragment fragment;

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public SearchTextWatcher3(AllVideoFragment allVideoFragment) {
        this.fragment = allVideoFragment;
    }

    /**
     * Keeps the videoList items whose artist contains the typed text, ignoring case. The grid gets
     * a new adapter over the matches, an empty one when nothing matches.
     */
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String charSequence2 = String.valueOf(charSequence);
        ArrayList arrayList = new ArrayList();
        for (int i4 = 0; i4 < AllVideoFragment.videoList.size(); i4++) {
            String lowerCase = AllVideoFragment.videoList.get(i4).artist.toLowerCase();
            Log.e("newtext1", lowerCase);
            if (lowerCase.contains(charSequence2.toLowerCase())) {
                Log.e("newtext", charSequence2);
                arrayList.add(AllVideoFragment.videoList.get(i4));
                Log.e("mediafolder", arrayList.toString());
            }
        }
        AllVideoFragment allVideoFragment = this.fragment;
        allVideoFragment.adapter = new VideoFolderAdapter(allVideoFragment.context, arrayList);
        this.fragment.adapter.notifyDataSetChanged();
        AllVideoFragment allVideoFragment2 = this.fragment;
        allVideoFragment2.recyclerView.setAdapter(allVideoFragment2.adapter);
    }
}
