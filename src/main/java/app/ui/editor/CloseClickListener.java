/*
 * Click handler that closes the crop screen by calling finish() on its CropActivuty, whichever
 * view was clicked.
 */
package app.ui.editor;

import android.view.View;

import com.zenlavex.hdplayer.activity.CropActivuty;

public class CloseClickListener implements View.OnClickListener {
    public final CropActivuty activity;

    public CloseClickListener(CropActivuty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
