/*
 * Returns false for every touch event, so it never consumes a touch and the view's own handling
 * still runs.
 */
package app.ui.editor;

import android.view.MotionEvent;
import android.view.View;

import com.zenlavex.hdplayer.activity.PlayVideoActivity;

public class NoOpTouchListener implements View.OnTouchListener {
    public NoOpTouchListener(PlayVideoActivity host) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
