package app.video.player.listeners;

import android.view.View;

import com.zenlavex.hdplayer.activity.PlayVideoActivity;

/**
 * A tap on the video shows the controls, or starts their hiding when they are shown.
 */
public class VideoContainerClickListener implements View.OnClickListener {
    public final PlayVideoActivity activity;

    public VideoContainerClickListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.controller != null) {
            this.activity.controller.resetHideTimer();
        }
    }
}
