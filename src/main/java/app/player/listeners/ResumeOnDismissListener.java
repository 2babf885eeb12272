/*
 * Calls the activity's onResume directly when a dialog closes, so its resume steps run again
 * without a real lifecycle change.
 */
package app.player.listeners;

import android.content.DialogInterface;

import com.zenlavex.hdplayer.mxplayer.Max_Player_VideoViewActivity;

public final class ResumeOnDismissListener implements DialogInterface.OnDismissListener {
    public final Max_Player_VideoViewActivity activity;

    public ResumeOnDismissListener(Max_Player_VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.onResume();
    }
}
