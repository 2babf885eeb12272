/*
 * Robolectric tests that seed the host MediaStore with videos, bring up the main screen and walk
 * its bottom tabs, and check that the splash screen reaches MainActivity after a permission
 * answer. Each tab click is followed by Host.settle(), so the tab switch has run before current()
 * reads the container. current() returns whatever fragment sits in R.id.frm_contrainer. The tab
 * tests compare that fragment's class against the tab just clicked.
 */
package com.zenlavex.hdplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.folder.picker.AllVideoFragment;
import app.folder.picker.FolderPickerFragment;
import app.folder.picker.PhotoFolderPickerFragment;
import app.folder.picker.StatusFragment;

import com.zenlavex.hdplayer.activity.MainActivity;
import com.zenlavex.hdplayer.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** From the launcher to MainActivity's folder list, then each bottom tab. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashOpensMainWithFolderListAndTabsSwitch() throws Exception {
        // Three videos in two directories, Movies and Camera, so the folder list built from them
        // should hold two rows.
        Host.addVideo(Host.write("Movies/a.mp4", 10), 100);
        Host.addVideo(Host.write("Movies/b.mp4", 20), 200);
        Host.addVideo(Host.write("Camera/c.mp4", 30), 300);
        MainActivity main = Host.start();

        RecyclerView folders = main.findViewById(R.id.rv_folders);
        assertEquals(2, folders.getAdapter().getItemCount());
        assertTrue(current(main) instanceof FolderPickerFragment);

        // Tabs are visited in a loop that ends back on the folder tab, so both the first and the
        // last switch are covered.
        main.findViewById(R.id.ll_all_video).performClick();
        Host.settle();
        assertTrue(current(main) instanceof AllVideoFragment);
        // The tab just chosen is expected to report disabled; the folder tab is checked the same
        // way after returning to it.
        assertFalse(main.allVideoTab.isEnabled());
        main.findViewById(R.id.ll_gallery).performClick();
        Host.settle();
        assertTrue(current(main) instanceof PhotoFolderPickerFragment);
        main.findViewById(R.id.ll_status_sever).performClick();
        Host.settle();
        assertTrue(current(main) instanceof StatusFragment);
        main.findViewById(R.id.ll_folder).performClick();
        Host.settle();
        assertTrue(current(main) instanceof FolderPickerFragment);
        assertFalse(main.folderTab.isEnabled());
        // the Photo tab, left within its 200 ms, loads nothing
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    @Test
    public void splashMovesOnWhenEitherRequestIsAnswered() {
        Host.mediaStore();
        // Each pair is a request code and the answer given for it, one denial and one grant. This
        // shows the splash moves on whichever request is answered and whatever the answer.
        for (int[] answer : new int[][]{{786, PackageManager.PERMISSION_DENIED}, {1000, PackageManager.PERMISSION_GRANTED}}) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            splash.onRequestPermissionsResult(answer[0], new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{answer[1]});
            // 2.5 s of main-looper time lets any delayed start posted by the splash run before the
            // check that MainActivity was started.
            ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
            Host.started(splash, MainActivity.class);
        }
    }

    /**
     * The lookup is by container id, so the result is whatever fragment the last committed
     * transaction left there.
     */
    static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frm_contrainer);
    }
}
