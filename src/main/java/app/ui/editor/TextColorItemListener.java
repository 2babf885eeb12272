/*
 * Item-click listener for the text colour list. It stores the tapped colour as either the single
 * or the multi colour, depending on the current mode, rebuilds the preview gradient, and then
 * tints both colour buttons with their stored colours.
 */
package app.ui.editor;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zenlavex.hdplayer.activity.GalaxyTextActivity;

public class TextColorItemListener implements AdapterView.OnItemClickListener {
    public final GalaxyTextActivity activity;

    public TextColorItemListener(GalaxyTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("check", "in textcolor text" + position);
        // Single-colour mode, chosen with singleColorButton, sets the first colour. Otherwise,
        // after multiColorButton is tapped, the tap sets the second colour.
        if (GalaxyTextActivity.isSingleColorMode(this.activity)) {
            GalaxyTextActivity.setSingleColor(this.activity, this.activity.colorAdapter.getItem(position));
        } else {
            GalaxyTextActivity.setMultiColor(this.activity, this.activity.colorAdapter.getItem(position));
        }

        String single;
        String multi;
        // When shadow single-colour mode is on, both ends get the single colour, so the text shows
        // one plain colour even if a multi colour is stored.
        if (GalaxyTextActivity.isShadowSingleColorMode(this.activity)) {
            single = GalaxyTextActivity.getSingleColor(this.activity);
            multi = GalaxyTextActivity.getSingleColor(this.activity);
        } else {
            single = GalaxyTextActivity.getSingleColor(this.activity);
            multi = GalaxyTextActivity.getMultiColor(this.activity);
        }

        this.activity.applyTextGradient(single, multi);

        // Color.parseColor throws on a colour string it cannot read. If the first tint fails, the
        // second tint is skipped as well.
        try {
            this.activity.singleColorButton.setColorFilter(Color.parseColor(GalaxyTextActivity.getSingleColor(this.activity)));
            this.activity.multiColorButton.setColorFilter(Color.parseColor(GalaxyTextActivity.getMultiColor(this.activity)));
        } catch (Exception e) {
        }
    }
}
