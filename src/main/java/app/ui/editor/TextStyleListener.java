/*
 * Dialog-item listener for the font style choices. The tapped index selects normal, bold, italic
 * or bold italic; the index is stored and the style is applied to the preview. The style dialog is
 * then closed.
 */
package app.ui.editor;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Typeface;

import com.zenlavex.hdplayer.activity.GalaxyTextActivity;

public class TextStyleListener implements DialogInterface.OnClickListener {
    public final GalaxyTextActivity activity;

    public TextStyleListener(GalaxyTextActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint(value = {"WrongConstant"})
    public void onClick(DialogInterface dialog, int which) {
        // Index 3 is bold italic, 2 is italic and 1 is bold. Any other index, including 0, falls
        // through to normal.
        if (which != 3) {
            if (which != 2) {
                if (which != 1) {
                    GalaxyTextActivity.setFontStyleIndex(this.activity, 0);
                    // Passing the chosen font, not the preview's styled typeface, keeps the font
                    // family and gives exactly the chosen style.
                    this.activity.previewTextView.setTypeface(GalaxyTextActivity.getTypeface(this.activity), Typeface.NORMAL);
                } else {
                    GalaxyTextActivity.setFontStyleIndex(this.activity, 1);
                    this.activity.previewTextView.setTypeface(GalaxyTextActivity.getTypeface(this.activity), Typeface.BOLD);
                }
            } else {
                GalaxyTextActivity.setFontStyleIndex(this.activity, 2);
                this.activity.previewTextView.setTypeface(GalaxyTextActivity.getTypeface(this.activity), Typeface.ITALIC);
            }
        } else {
            GalaxyTextActivity.setFontStyleIndex(this.activity, 3);
            this.activity.previewTextView.setTypeface(GalaxyTextActivity.getTypeface(this.activity), Typeface.BOLD_ITALIC);
        }
        // All branches meet here, so every choice redraws the preview and then closes the dialog.
        this.activity.previewTextView.invalidate();
        // The dialog is closed through the activity's helper, not through the dialog argument
        // passed in.
        GalaxyTextActivity.closeDialog(this.activity);
    }
}
