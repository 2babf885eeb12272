/*
 * Holds an ImageEditingActivity and an ImageLayerView so that it can serve as the layer's
 * OperationListener. It declares no callbacks of its own.
 */
package app.ui.editor;

import app.ui.dialog.ImageLayerView;

import com.zenlavex.hdplayer.activity.ImageEditingActivity;

public class ExportListener implements ImageLayerView.OperationListener {
    public final ImageEditingActivity activity;
    public final ImageLayerView layer;

    public ExportListener(ImageEditingActivity activity, ImageLayerView layer) {
        this.activity = activity;
        this.layer = layer;
    }
}
