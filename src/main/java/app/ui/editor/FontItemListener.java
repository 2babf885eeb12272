/*
 * Item-click listener for the font list. It loads the tapped font from the app assets and shows it
 * in the text preview.
 */
package app.ui.editor;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.zenlavex.hdplayer.activity.GalaxyTextActivity;

public class FontItemListener implements AdapterView.OnItemClickListener {
    public final GalaxyTextActivity activity;

    public FontItemListener(GalaxyTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item is the asset path. The new Typeface is stored on the activity first, so
        // the next line can read it back.
        GalaxyTextActivity.setTypeface(this.activity, Typeface.createFromAsset(this.activity.getAssets(), this.activity.fontAdapter.getItem(position)));
        this.activity.previewTextView.setTypeface(GalaxyTextActivity.getTypeface(this.activity));
    }
}
