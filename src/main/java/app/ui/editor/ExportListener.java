package app.ui.editor;

import app.ui.dialog.ColorPickerDialog;

import com.zenlavex.hdplayer.activity.ImageEditingActivity;

/**
 * Keeps the activity and picker it was built with and declares no methods of its own.
 */
public class ExportListener implements ColorPickerDialog.ColorPickerListener {
    public final ImageEditingActivity activity;
    public final ColorPickerDialog picker;

    public ExportListener(ImageEditingActivity act, ColorPickerDialog picker) {
        this.activity = act;
        this.picker = picker;
    }
}
