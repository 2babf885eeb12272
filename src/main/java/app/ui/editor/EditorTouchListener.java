/*
 * Touch listener that clears the editor's current edit selection on every touch event it receives.
 */
package app.ui.editor;

import android.view.MotionEvent;
import android.view.View;

import com.zenlavex.hdplayer.activity.ImageEditingActivity;

public class EditorTouchListener implements View.OnTouchListener {
    public final ImageEditingActivity activity;

    public EditorTouchListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.activity.clearEditSelection();
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
