/*
 * One click handler for every button on the text screen. It compares the clicked view with the
 * activity's buttons to decide what to do: save and return the text image, cancel, open the text
 * dialog, show the font, colour or style panel, open the style dialog, or switch between single
 * and multi colour mode. Only Done and Cancel end the screen; every other branch returns first.
 */
package app.ui.editor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.AdHelper;

import com.zenlavex.hdplayer.R;
import com.zenlavex.hdplayer.activity.GalaxyTextActivity;

import java.io.File;

public class TextToolbarClickListener implements View.OnClickListener {
    public final GalaxyTextActivity activity;

    public TextToolbarClickListener(GalaxyTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean permissionRequested = false;
        // Without storage permission, the click only requests it. The flag then skips every branch
        // below, so the user must tap again once permission is granted.
        if (!this.activity.hasStoragePermission()) {
            permissionRequested = true;
            this.activity.requestStoragePermission(AdHelper.permissions);
        }
        if (!permissionRequested) {
            if (view == this.activity.doneButton) {
                // outputFile is set before saveTextImage runs. On every Done it names the same
                // file in the app's private files directory.
                this.activity.outputFile = new File(this.activity.getFilesDir(), "Nature_1.png");
                Intent intent = new Intent();
                intent.putExtra("text_path", GalaxyTextActivity.saveTextImage(this.activity));
                // The saved path goes back under "text_path", and the shared finish() below closes
                // the screen.
                this.activity.setResult(Activity.RESULT_OK, intent);
            } else if (view != this.activity.cancelButton) {
                if (view == this.activity.inputView) {
                    GalaxyTextActivity.openEditTextDialog(this.activity);
                    return;
                } else if (view == this.activity.fontButton) {
                    // Each panel button first hides all panels, so only one panel shows at a time.
                    // It then shows its own pair of layouts and swaps its icon.
                    GalaxyTextActivity.hideAllPanels(this.activity);
                    this.activity.fontLayout.setVisibility(View.VISIBLE);
                    this.activity.fontGalleryLayout.setVisibility(View.VISIBLE);
                    this.activity.fontButton.setImageResource(R.drawable.ic_pencil_text);
                    return;
                } else if (view == this.activity.textColorButton) {
                    GalaxyTextActivity.hideAllPanels(this.activity);
                    this.activity.multiColorLayout.setVisibility(View.VISIBLE);
                    this.activity.colorGalleryLayout.setVisibility(View.VISIBLE);
                    this.activity.textColorButton.setImageResource(R.drawable.ic_paint_color);
                    return;
                } else if (view == this.activity.textStyleButton) {
                    GalaxyTextActivity.hideAllPanels(this.activity);
                    this.activity.shadowColorGalleryLayout.setVisibility(View.VISIBLE);
                    this.activity.textStyleLayout.setVisibility(View.VISIBLE);
                    this.activity.textStyleButton.setImageResource(R.drawable.ic_text_glow);
                    return;
                } else if (view == this.activity.boldButton) {
                    GalaxyTextActivity.openFontStyleDialog(this.activity);
                    return;
                } else if (view == this.activity.singleColorButton) {
                    // This sets single-colour mode, which TextColorItemListener reads to decide
                    // which colour a tap sets. The hover image marks the active button.
                    GalaxyTextActivity.setSingleColorMode(this.activity, true);
                    this.activity.singleColorButton.setImageResource(R.drawable.btn_color1_hover);
                    this.activity.multiColorButton.setImageResource(R.drawable.btn_color2);
                    return;
                } else if (view != this.activity.multiColorButton) {
                    return;
                }
                // In multi-colour mode, later colour taps set the second gradient colour.
                GalaxyTextActivity.setSingleColorMode(this.activity, false);
                this.activity.singleColorButton.setImageResource(R.drawable.btn_color1);
                this.activity.multiColorButton.setImageResource(R.drawable.btn_color2_hover);
                return;
            } else {
                // Cancel and Done both reach finish() below.
                this.activity.setResult(Activity.RESULT_CANCELED);
            }
            this.activity.finish();
        }
    }
}
