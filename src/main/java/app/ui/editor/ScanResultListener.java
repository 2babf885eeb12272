/*
 * Media-scanner client for the crop screen. When the scanner finishes with a file, it returns that
 * file's path to the caller as a successful result and closes CropActivuty.
 */
package app.ui.editor;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zenlavex.hdplayer.activity.CropActivuty;

public class ScanResultListener implements MediaScannerConnection.MediaScannerConnectionClient {
    public final CropActivuty activity;

    public ScanResultListener(CropActivuty activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaScannerConnected() {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Only the path string is passed on; the Uri from the scanner is dropped.
        Intent intent = new Intent();
        intent.putExtra("text_path", path);
        // The caller reads the path from the "text_path" extra.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
