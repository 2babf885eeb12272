/*
 * On tap, asks the controller's activity to capture its surface view and passes the capture to
 * MediaController.saveScreenshot together with that controller.
 */
package app.ui.widget;

import android.view.View;

/**
 * Saves a screenshot of the player screen.
 */
public class CameraClickListener implements View.OnClickListener {
    public final MediaController controller;

    public CameraClickListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        MediaController.saveScreenshot(this.controller, this.controller.activity.captureView(this.controller.activity.surfaceView));
    }
}
