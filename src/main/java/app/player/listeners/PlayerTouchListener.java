package app.player.listeners;

import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.zenlavex.hdplayer.mxplayer.Max_Player_VideoViewActivity;

public final class PlayerTouchListener implements View.OnTouchListener {
    public final Max_Player_VideoViewActivity activity;

    public PlayerTouchListener(Max_Player_VideoViewActivity max_Player_VideoViewActivity) {
        this.activity = max_Player_VideoViewActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.activity.getLockButton().getVisibility() == View.VISIBLE) {
            this.activity.getMusic_controls().setVisibility(View.GONE);
        }
        this.activity.toggleControlsHidden();
        Log.e("disvalue", String.valueOf(this.activity.getControlsHidden()));
        this.activity.getGestureDetector().onTouchEvent(motionEvent);
        ScaleGestureDetector scaleGestureDetector = activity.getMScaleGestureDetector();
        scaleGestureDetector.onTouchEvent(motionEvent);
        return this.activity.getControlsHidden() == 0;
    }
}
