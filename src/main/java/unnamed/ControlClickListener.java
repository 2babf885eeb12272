/*
 * A single click listener class whose code, fixed at construction, picks one branch of the switch
 * acting on the gesture player's views, window and media player. Each instance keeps its own
 * speedIndex, so the speed only cycles when one instance stays on the speed button. Codes outside
 * 0 to 13 do nothing.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.media.PlaybackParams;
import android.view.View;
import android.view.WindowManager;

import com.zenlavex.hdplayer.mxplayer.Max_Player_VideoViewActivity;

/**
 * The gesture player's buttons, by code: 0 play from the start position, 1 night mode, 2 mute,
 * 3 brightness bar, 4 volume bar, 5 speed, 6 open and 7 close the menu, 8 pause, 9 play,
 * 10 next, 11 previous, 12 portrait, 13 landscape.
 */
public class ControlClickListener implements View.OnClickListener {
    /**
     * Cycled in this order on each tap; index 0 is normal speed.
     */
    public static final float[] SPEEDS = {1f, 1.5f, 2f, 0.5f};
    public final int code;
    /** Index in SPEEDS of the speed set by the last tap on the speed button (code 5). */
    public int speedIndex;
    public final Max_Player_VideoViewActivity activity;

    public ControlClickListener(int code, Max_Player_VideoViewActivity activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Max_Player_VideoViewActivity a = this.activity;
        switch (code) {
            case 0:
                a.playCurrentVideo();
                break;
            case 1:
                WindowManager.LayoutParams params = a.getWindow().getAttributes();
                // Exactly 0.1 goes back to the system brightness; any other value, including a
                // level set with the brightness bar, drops to 0.1.
                params.screenBrightness = params.screenBrightness == 0.1f ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : 0.1f;
                a.getWindow().setAttributes(params);
                break;
            case 2:
                // A muteState of 0 means muted: it picks index 0, which unmutes and stores 1, and
                // any other value picks index 1, which mutes and stores 0, so each tap toggles.
                new IndexedClickListener(a.getMuteState() == 0 ? 0 : 1, a).onClick(view);
                break;
            case 3:
                a.getBrightnessSeekBar().setVisibility(View.VISIBLE);
                a.getTextbrightness().setVisibility(View.VISIBLE);
                break;
            case 4:
                a.getVolumeProgressBar().setVisibility(View.VISIBLE);
                a.getVolume().setVisibility(View.VISIBLE);
                break;
            case 5:
                // The first tap moves from index 0 to 1 (1.5x), and the tap after 0.5x wraps to
                // 1x.
                speedIndex = (speedIndex + 1) % SPEEDS.length;
                a.getMediaPlayer().setPlaybackParams(new PlaybackParams().setSpeed(SPEEDS[speedIndex]));
                a.getScreen_sizes().setVisibility(View.VISIBLE);
                // A float concatenates with a decimal, so normal speed reads "1.0x".
                a.getScreen_sizes().setText(SPEEDS[speedIndex] + "x");
                break;
            case 6:
                a.getMenuHorizontal().setVisibility(View.VISIBLE);
                a.getBtnMenuVisible().setVisibility(View.GONE);
                break;
            case 7:
                a.getMenuHorizontal().setVisibility(View.GONE);
                a.getBtnMenuVisible().setVisibility(View.VISIBLE);
                break;
            case 8:
                // Pause and play swap the two buttons so that only one is visible, using
                // INVISIBLE, which keeps the button's space.
                a.getVideoview().pause();
                a.getPause_btn().setVisibility(View.INVISIBLE);
                a.getPlay_btn().setVisibility(View.VISIBLE);
                break;
            case 9:
                a.getVideoview().start();
                a.getPlay_btn().setVisibility(View.INVISIBLE);
                a.getPause_btn().setVisibility(View.VISIBLE);
                break;
            case 10:
                // Only moves when a following item exists; on the last video the tap does nothing.
                if (a.getItemPosition() + 1 < a.getVideoList().size()) {
                    a.setItemPosition(a.getItemPosition() + 1);
                    a.playCurrentVideo();
                }
                break;
            case 11:
                if (a.getItemPosition() > 0) {
                    a.setItemPosition(a.getItemPosition() - 1);
                    a.playCurrentVideo();
                }
                break;
            case 12:
                // After forcing the orientation, the buttons are swapped so that the visible one
                // offers the other orientation.
                a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                a.getPortraitButton().setVisibility(View.GONE);
                a.getLandscapeButton().setVisibility(View.VISIBLE);
                break;
            case 13:
                a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                a.getLandscapeButton().setVisibility(View.GONE);
                a.getPortraitButton().setVisibility(View.VISIBLE);
                break;
        }
    }
}
