/*
 * Click handler for the file-properties dialog's OK button, which dismisses the dialog. The owner
 * argument is not stored.
 */
package app.ui.widget;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(FilePropertiesClickListener owner, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
