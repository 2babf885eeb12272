/*
 * Click handler for a checkbox that switches the preview text between a two-colour gradient and a
 * single colour, then reapplies the colours.
 */
package app.ui.editor;

import android.view.View;
import android.widget.CheckBox;

import com.zenlavex.hdplayer.activity.GalaxyTextActivity;

public class ShadowToggleListener implements View.OnClickListener {
    public final GalaxyTextActivity activity;

    public ShadowToggleListener(GalaxyTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String single;
        String multi;
        // Checked turns shadow single-colour mode off and uses both the single and the multi
        // colour. Unchecked turns it on and passes the single colour twice, so both ends of the
        // gradient match.
        if (((CheckBox) view).isChecked()) {
            GalaxyTextActivity.setShadowSingleColorMode(this.activity, false);
            single = GalaxyTextActivity.getSingleColor(this.activity);
            multi = GalaxyTextActivity.getMultiColor(this.activity);
        } else {
            GalaxyTextActivity.setShadowSingleColorMode(this.activity, true);
            single = GalaxyTextActivity.getSingleColor(this.activity);
            multi = GalaxyTextActivity.getSingleColor(this.activity);
        }
        this.activity.applyTextGradient(single, multi);
    }
}
