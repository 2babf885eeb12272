/*
 * Handles each touch on the player view: it hides the bottom controls if the lock button shows,
 * toggles the activity's controls-hidden flag, then passes the event to the gesture and scale
 * detectors.
 */
package app.player.listeners;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zenlavex.hdplayer.mxplayer.Max_Player_VideoViewActivity;

public final class PlayerTouchListener implements View.OnTouchListener {
    public final Max_Player_VideoViewActivity activity;

    public PlayerTouchListener(Max_Player_VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.activity.getLockButton().getVisibility() == View.VISIBLE) {
            this.activity.getMusic_controls().setVisibility(View.GONE);
        }
        this.activity.toggleControlsHidden();
        Log.e("disvalue", String.valueOf(this.activity.getControlsHidden()));
        this.activity.getGestureDetector().onTouchEvent(motionEvent);
        this.activity.getScaleGestureDetector().onTouchEvent(motionEvent);
        // The event is consumed only when the flag reads 0 after the toggle.
        return this.activity.getControlsHidden() == 0;
    }
}
