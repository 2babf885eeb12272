/*
 * Runs once the MediaPlayer is prepared. It hands the player to the gesture player and scans the
 * player's tracks into two parallel lists, track indexes and display names, which
 * CheckedChangeListener later reads by position. It then writes the duration to the shared
 * PlayerState video file, shows it formatted, and silences the player when the mute state is 0.
 */
package app.player.listeners;

import android.media.MediaPlayer;

import app.media.player.listeners.util.TimeFormatter;

import com.zenlavex.hdplayer.mxplayer.Max_Player_VideoViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the prepared MediaPlayer on the gesture player, reads its audio tracks for the track
 * dialog, and takes and shows the file's duration.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final Max_Player_VideoViewActivity activity;

    public PreparedListener(Max_Player_VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.activity.setMediaPlayer(mediaPlayer);
        List<Integer> indexes = new ArrayList<>();
        List<String> names = new ArrayList<>();
        MediaPlayer.TrackInfo[] tracks = mediaPlayer.getTrackInfo();
        // The null check in the loop condition gives empty lists when no track info is returned.
        for (int i = 0; tracks != null && i < tracks.length; i++) {
            if (tracks[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                // i counts over all tracks, not only audio: a video track at 0 with audio at 1 and
                // 3 gives indexes [1, 3] and names "Track 1 (...)", "Track 2 (...)".
                indexes.add(i);
                names.add("Track " + (names.size() + 1) + " (" + tracks[i].getLanguage() + ")");
            }
        }
        this.activity.setAudioTracksIndexes(indexes);
        this.activity.setAudioTrackNames(names);
        Max_Player_VideoViewActivity.PlayerState.getVideoFile().duration = mediaPlayer.getDuration();
        this.activity.getDurationLabel().setText(TimeFormatter.format(mediaPlayer.getDuration()));
        if (this.activity.getMuteState() == 0) {
            mediaPlayer.setVolume(0f, 0f);
        }
    }
}
