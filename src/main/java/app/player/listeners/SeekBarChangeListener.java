/*
 * Connects the seek bar to the activity's video view: any progress change hides the brightness bar
 * and its label, user drags seek the video, and releasing the bar schedules the header and bottom
 * controls to hide 5000 ms later.
 */
package app.player.listeners;

import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.zenlavex.hdplayer.mxplayer.Max_Player_VideoViewActivity;

public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final Max_Player_VideoViewActivity activity;
    public int progress;

    public SeekBarChangeListener(Max_Player_VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.getBrightnessSeekBar().setVisibility(View.GONE);
        this.activity.getTextbrightness().setVisibility(View.GONE);
        // Changes made from code, with fromUser false, or with no video view are not turned into
        // seeks.
        if (this.activity.getVideoview() != null && fromUser) {
            this.progress = progress;
            this.activity.getVideoview().seekTo(this.progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.e("seekbarstop", "yes");
        View topbar = this.activity.getVideo_header_controls();
        View bottomBar = this.activity.getMusic_controls();
        topbar.postDelayed(new HideTwoViewsRunnable(topbar, bottomBar), 5000);
    }
}
