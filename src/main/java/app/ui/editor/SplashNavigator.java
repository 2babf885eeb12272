/*
 * Runnable that moves from the splash screen to MainActivity and then closes the splash activity.
 */
package app.ui.editor;

import android.content.Intent;

import com.zenlavex.hdplayer.activity.MainActivity;
import com.zenlavex.hdplayer.activity.SplashActivity;

public class SplashNavigator implements Runnable {
    public final SplashActivity activity;

    public SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.startActivityForResult(new Intent(this.activity, MainActivity.class), 0);
        // Finishing right after the launch removes the splash screen from the back stack, so
        // pressing back from MainActivity does not return to it.
        this.activity.finish();
    }
}
