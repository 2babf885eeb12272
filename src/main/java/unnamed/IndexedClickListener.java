/*
 * Maps each index to a mute or lock state: it stores the state in the activity and swaps the
 * paired buttons. Muting also sets the player's volume, and locking hides the player's control
 * groups; indexes outside 0 to 3 do nothing.
 */
package unnamed;

import android.view.View;

import com.zenlavex.hdplayer.mxplayer.Max_Player_VideoViewActivity;

/**
 * The gesture player's mute and lock buttons, by index: 0 unmute, 1 mute, 2 lock (the open lock
 * is tapped), 3 unlock (the closed lock is tapped).
 */
public class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Max_Player_VideoViewActivity activity;

    public IndexedClickListener(int index, Max_Player_VideoViewActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Max_Player_VideoViewActivity a = this.activity;
        switch (index) {
            case 0:
            case 1:
                boolean mute = index == 1;
                // Stored inverted, with 0 for muted and 1 for unmuted; ControlClickListener reads
                // it to choose the toggle direction.
                a.setMuteState(mute ? 0 : 1);
                a.getMuteButton().setVisibility(mute ? View.GONE : View.VISIBLE);
                a.getUnmuteButton().setVisibility(mute ? View.VISIBLE : View.GONE);
                // Both channels are set to silent or to full player volume.
                a.getMediaPlayer().setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
                break;
            case 2:
            case 3:
                boolean lock = index == 2;
                a.setLocked(lock);
                a.getUnlockButton().setVisibility(lock ? View.GONE : View.VISIBLE);
                a.getLockButton().setVisibility(lock ? View.VISIBLE : View.GONE);
                // Locking hides the control bar, the header and the portrait layout, and unlocking
                // shows them again.
                int controls = lock ? View.GONE : View.VISIBLE;
                a.getMusic_controls().setVisibility(controls);
                a.getVideo_header_controls().setVisibility(controls);
                a.getPortraitLayout().setVisibility(controls);
                break;
        }
    }
}
