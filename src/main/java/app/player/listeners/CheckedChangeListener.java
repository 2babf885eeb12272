/*
 * Maps the radio button checked in the audio-track dialog to a MediaPlayer track index kept on the
 * gesture player, selects that track and closes the dialog.
 */
package app.player.listeners;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.zenlavex.hdplayer.mxplayer.Max_Player_VideoViewActivity;

/**
 * Selects the audio track of the checked radio button and closes the track dialog.
 */
public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final Max_Player_VideoViewActivity activity;
    public final RadioGroup radioGroup;
    public final Dialog dialog;

    public CheckedChangeListener(Max_Player_VideoViewActivity activity, RadioGroup radioGroup, Dialog dialog) {
        this.activity = activity;
        this.radioGroup = radioGroup;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The button's position among the group's children indexes getAudioTracksIndexes, so
        // buttons must be added in that list's order; the second button picks the second stored
        // index.
        int position = group.indexOfChild(group.findViewById(checkedId));
        this.activity.setAudioTrack(this.activity.getAudioTracksIndexes().get(position));
        this.dialog.dismiss();
    }
}
