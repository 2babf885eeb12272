/*
 * Click handler for the text-entry dialog's confirm button. It copies the typed text into the
 * preview and closes the dialog.
 */
package app.ui.editor;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.zenlavex.hdplayer.activity.GalaxyTextActivity;

public class TextEditConfirmListener implements View.OnClickListener {
    public final GalaxyTextActivity activity;
    public final EditText text;
    public final Dialog dialog;

    public TextEditConfirmListener(GalaxyTextActivity activity, EditText text, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Each step has its own try block, so a failure while setting the text still lets the
        // dialog close.
        try {
            this.activity.previewTextView.setText(this.text.getText().toString());
        }
        catch(Exception e) {
        }

        try {
            // A null dialog is skipped.
            if(this.dialog != null) {
                this.dialog.dismiss();
            }
        }
        catch(Exception e) {
        }
    }
}
