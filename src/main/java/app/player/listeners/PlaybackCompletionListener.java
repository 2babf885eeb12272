/*
 * Runs when the media player finishes the current file. It resets that file's position to zero,
 * saves it under the file path in the default shared preferences, then either stops at the end of
 * the list or moves to the next video by clicking the activity's forward button. All state it
 * reads or changes lives in the activity and its static PlayerState.
 */
package app.player.listeners;

import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenlavex.hdplayer.mxplayer.Max_Player_VideoViewActivity;

import app.media.player.listeners.mxmodel.MxHdMediaFile;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Max_Player_VideoViewActivity activity;

    public PlaybackCompletionListener(Max_Player_VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Log.e("videoview", "yes");
        if (this.activity.getLockButton().getVisibility() == View.VISIBLE) {
            this.activity.getMusic_controls().setVisibility(View.GONE);
        }
        // Zeroing before saving means reopening this file starts from the beginning.
        Max_Player_VideoViewActivity.PlayerState.getVideoFile().position = 0;
        MxHdMediaFile videoFile = Max_Player_VideoViewActivity.PlayerState.getVideoFile();
        PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putInt(videoFile.path, videoFile.position).commit();
        // Example: with 5 videos, item position 4 gives 4 + 1 == 5, so the last video shows play,
        // hides pause and schedules the controls to hide after 3000 ms.
        if (this.activity.getItemPosition() + 1 == this.activity.getVideoList().size()) {
            this.activity.getPlay_btn().setVisibility(View.VISIBLE);
            this.activity.getPause_btn().setVisibility(View.GONE);
            this.activity.getPlaybutton().setVisibility(View.VISIBLE);
            View mediacontroller = this.activity.getMusic_controls();
            View topbar = this.activity.getVideo_header_controls();
            RelativeLayout portraitLayout = this.activity.getPortraitLayout();
            ImageView menuVisibleButton = this.activity.getBtnMenuVisible();
            ImageView muteButton = this.activity.getMuteButton();
            ImageView unmuteButton = this.activity.getUnmuteButton();
            mediacontroller.postDelayed(new HidePlaybackControlsRunnable(mediacontroller, topbar, portraitLayout, menuVisibleButton, muteButton, unmuteButton), 3000);
            return;
        }
        this.activity.getForward_btn().performClick();
    }
}
