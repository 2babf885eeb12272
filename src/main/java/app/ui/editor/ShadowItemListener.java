/*
 * Item-click listener for the shadow colour list. It stores the tapped colour, then redraws the
 * preview as solid-coloured text with a shadow in that colour.
 */
package app.ui.editor;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.zenlavex.hdplayer.activity.GalaxyTextActivity;

public class ShadowItemListener implements AdapterView.OnItemClickListener {
    public final GalaxyTextActivity activity;

    public ShadowItemListener(GalaxyTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GalaxyTextActivity.setShadowColor(this.activity, this.activity.shadowColorAdapter.getItem(position));
        // Clearing the shader removes any gradient, so the solid text colour set below becomes
        // visible.
        this.activity.previewTextView.getPaint().setShader(null);
        // The same offset is used for x and y, so the shadow moves along the diagonal.
        // Color.parseColor throws if the stored string is not a valid colour.
        this.activity.previewTextView.setShadowLayer(GalaxyTextActivity.getShadowRadius(this.activity), GalaxyTextActivity.getShadowOffset(this.activity), GalaxyTextActivity.getShadowOffset(this.activity), Color.parseColor(GalaxyTextActivity.getShadowColor(this.activity)));
        this.activity.previewTextView.setTextColor(Color.parseColor(GalaxyTextActivity.getSingleColor(this.activity)));
        this.activity.previewTextView.invalidate();
    }
}
