/*
 * Click handler that closes the given dialog. The GalaxyTextActivity argument is accepted but not
 * stored.
 */
package app.ui.editor;

import android.app.Dialog;
import android.view.View;

import com.zenlavex.hdplayer.activity.GalaxyTextActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(GalaxyTextActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(this.dialog != null) {
            // A null dialog is skipped, and any exception from dismiss() is swallowed, so a failed
            // dismiss does not leave the click handler.
            try {
                this.dialog.dismiss();
            }
            catch(Exception e) {
            }
        }
    }
}
