/*
 * Video lifecycle callback for an ads video controller; its constructor and end-of-video hook do
 * nothing.
 */
package app.folder.picker;

import com.google.android.gms.ads.VideoController;
public class AdCallbackAdapter extends VideoController.VideoLifecycleCallbacks {
    public AdCallbackAdapter(FolderVideoFragment fragment) {
    }

    @Override
    public void onVideoEnd() {
    }
}
