/*
 * Click handler that opens the GalaxyTextActivity's text-entry dialog through its static
 * openEditTextDialog helper.
 */
package app.ui.editor;

import android.view.View;

import com.zenlavex.hdplayer.activity.GalaxyTextActivity;

public class EditTextOpenListener implements View.OnClickListener {
    public final GalaxyTextActivity activity;

    public EditTextOpenListener(GalaxyTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GalaxyTextActivity.openEditTextDialog(this.activity);
    }
}
