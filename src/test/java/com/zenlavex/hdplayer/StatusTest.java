/*
 * Robolectric tests of the WhatsApp status screens reached from MainActivity: the status list,
 * saving, sharing and deleting a status, pull to refresh, the status details pager, and My
 * Creation with its saved details. Each test writes files under the emulated external storage
 * through Host, starts the main activity, clicks its way to a screen and calls Host.settle before
 * checking adapter counts, toasts and started intents. The helpers status,
 * refreshWritingDuringTheLoad and assertReadGranted are shared across the tests, and rows are laid
 * out through VideoScreensTest.row.
 */
package com.zenlavex.hdplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.panorama.adapter.SavedStatusAdapter;
import app.statusview.StatusPreviewFragment;
import app.video.player.status.util.StatusUtils;

import com.zenlavex.hdplayer.StatusSever.PanoramaSavedDetails;
import com.zenlavex.hdplayer.StatusSever.PanoramaSavedStories;
import com.zenlavex.hdplayer.StatusSever.PanoramaStatusDetails;
import com.zenlavex.hdplayer.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;

/** The status saver, status details, My Creation and saved details. */
@RunWith(RobolectricTestRunner.class)
public class StatusTest {
    /**
     * Writes a 2048-byte file into the status folder and backdates its modified time by ageMillis,
     * so a test controls each status's age and its place in a newest-first list.
     */
    static File status(String name, long ageMillis) throws Exception {
        File file = Host.write("WhatsApp/Media/.Statuses/" + name, 2048);
        file.setLastModified(System.currentTimeMillis() - ageMillis);
        return file;
    }

    @Test
    public void listSaveDeleteShareAndDetails() throws Exception {
        // Ages here are 1 s, 1 h and 25 h; kept.jpg also gets a copy in the download folder before
        // the activity starts.
        status("new.jpg", 1000);
        status("older.jpg", 3600_000);
        status("old.jpg", 25 * 3600_000L);
        status("clip.mp4", 1000);
        Host.write("Pictures/Status Downloader/kept.jpg", 10);
        status("kept.jpg", 1000);
        MainActivity main = Host.start();
        main.findViewById(R.id.ll_status_sever).performClick();
        Host.settle();
        RecyclerView list = main.findViewById(R.id.recyclerViewStatus);
        // Only new.jpg and older.jpg are listed, newest first. The 25-hour-old file, the video and
        // kept.jpg, which already has a saved copy, are left out.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(((app.panorama.adapter.PanoramaStatusAdapter) list.getAdapter()).items.get(0).path.endsWith("new.jpg"));

        // Saving row 0 copies new.jpg and drops it from the list, which leaves older.jpg as the
        // only row.
        VideoScreensTest.row(list, 0).findViewById(R.id.imgDownloadShare).performClick();
        Host.settle();
        assertTrue(StatusUtils.isSaved("new.jpg"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Status saved", ShadowToast.getTextOfLatestToast());

        StatusUtils.shareLocked = false;
        VideoScreensTest.row(list, 0).findViewById(R.id.imgShareSavedWhatsApp).performClick();
        // Sharing row 0 must start an activity that grants read access to the file's URI.
        assertReadGranted(Shadows.shadowOf(main).getNextStartedActivity());
        // Deleting row 0 removes older.jpg from the status folder on disk, not just from the list.
        VideoScreensTest.row(list, 0).findViewById(R.id.imgDeleteSavedStatus).performClick();
        Host.settle();
        assertFalse(new File(Host.external(), "WhatsApp/Media/.Statuses/older.jpg").exists());
        assertEquals(0, list.getAdapter().getItemCount());
        // The refresh loads fresh.jpg, written while the load is pending, so the count goes from 0
        // to 1 and fresh.jpg becomes row 0.
        list = refreshWritingDuringTheLoad(main, "fresh.jpg");
        assertTrue(((app.panorama.adapter.PanoramaStatusAdapter) list.getAdapter()).items.get(0).path.endsWith("fresh.jpg"));

        main.findViewById(R.id.ll_videos).performClick();
        Host.settle();
        // The list is looked up again after the tab switch. Only clip.mp4 appears here, not the
        // images shown in the other tab.
        list = main.findViewById(R.id.recyclerViewStatus);
        assertEquals(1, list.getAdapter().getItemCount());
        VideoScreensTest.row(list, 0).findViewById(R.id.main).performClick();
        // created, with its main thread idle, before it is shown (as behind another window)
        ActivityController<PanoramaStatusDetails> opening = Robolectric.buildActivity(PanoramaStatusDetails.class, Host.started(main, PanoramaStatusDetails.class)).create();
        // Running posted work between create and start reproduces an activity that finishes
        // creating before it becomes visible; the pager must still land on the tapped item, index
        // 0.
        ShadowLooper.idleMainLooper();
        PanoramaStatusDetails details = opening.start().resume().visible().get();
        Host.settle();
        assertEquals(0, details.viewPager.getCurrentItem());
        // the tapped video plays once shown
        StatusPreviewFragment page = (StatusPreviewFragment) details.getSupportFragmentManager().getFragments().get(0);
        // The first page's VideoView must be given clip.mp4's file URI.
        assertEquals(Uri.fromFile(new File(Host.external(), "WhatsApp/Media/.Statuses/clip.mp4")).toString(), Shadows.shadowOf(page.videoView).getVideoURIString());
        details.findViewById(R.id.img_save).performClick();
        Host.settle();
        assertTrue(StatusUtils.isSaved("clip.mp4"));
        // The same refresh check also holds in the videos tab, where the count rises from 1 to 2
        // with later.mp4.
        refreshWritingDuringTheLoad(main, "later.mp4");
    }

    /** A pull to refresh whose background load sees a new status: the list shown changes only on the main thread. */
    static RecyclerView refreshWritingDuringTheLoad(MainActivity main, String name) throws Exception {
        // AsyncTask work is collected here instead of being run, so the test decides when the
        // background load runs.
        ArrayList<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        SwipeRefreshLayout pull = main.findViewById(R.id.swipeToRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        RecyclerView list = main.findViewById(R.id.recyclerViewStatus);
        int shown = list.getAdapter().getItemCount();
        // The file is written after the refresh starts but before its background part runs, so
        // that part finds one more status.
        status(name, 1000);
        background.get(0).run();
        // Once the background part has run, the adapter still shows the old count: the new list
        // has not yet been delivered.
        assertEquals(shown, list.getAdapter().getItemCount());
        // Settling runs the result on the main thread, and only then does the count rise by one.
        Host.settle();
        assertEquals(shown + 1, list.getAdapter().getItemCount());
        // Restores inline execution so that later AsyncTasks run at once rather than being queued
        // in a list that nothing drains.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return list;
    }

    static void assertReadGranted(Intent share) {
        // Masks out both grant flags and compares the result with the read flag alone, so the
        // check fails if write access is also granted or if read access is missing.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, share.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
    }

    @Test
    public void statusListWhereNoDownloadFolderCanBeMade() throws Exception {
        status("new.jpg", 1000);
        // a file where the folder would go
        Host.write("Pictures", 1);
        MainActivity main = Host.start();
        main.findViewById(R.id.ll_status_sever).performClick();
        Host.settle();
        // With a plain file named Pictures blocking the download folder, the one status is still
        // listed.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.recyclerViewStatus)).getAdapter().getItemCount());
    }

    @Test
    public void myCreationListsSavedWithSizesAndPages() throws Exception {
        Host.write("Pictures/Status Downloader/a.jpg", 1536);
        Host.write("Pictures/Status Downloader/b.jpg", 5 * 1048576);
        MainActivity main = Host.start();
        main.findViewById(R.id.ll_status_sever).performClick();
        Host.settle();
        androidx.appcompat.widget.Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The toolbar action opens My Creation, and Host.follow returns that started activity.
        toolbar.getMenu().performIdentifierAction(R.id.action_status, 0);
        PanoramaSavedStories stories = Host.follow(main, PanoramaSavedStories.class);
        RecyclerView list = stories.findViewById(R.id.recyclerViewStatus);
        assertEquals(2, list.getAdapter().getItemCount());
        ArrayList<String> sizes = new ArrayList<>();
        // Row order is not fixed, so the sizes are collected first and then checked with contains:
        // 1536 bytes shows as "1.5 KB" and 5 × 1048576 bytes as "5 MB".
        for (int i = 0; i < 2; i++) {
            sizes.add(((android.widget.TextView) VideoScreensTest.row(list, i).findViewById(R.id.txt_size)).getText().toString());
        }
        assertTrue(sizes.contains("1.5 KB"));
        assertTrue(sizes.contains("5 MB"));
        StatusUtils.shareLocked = false;
        VideoScreensTest.row(list, 0).findViewById(R.id.imgShareSavedWhatsApp).performClick();
        assertReadGranted(Shadows.shadowOf(stories).getNextStartedActivity());
        // a file gone from disk while listed shows no size
        new File(Host.external(), "Pictures/Status Downloader/b.jpg").delete();
        list.getAdapter().notifyDataSetChanged();
        // Laying out again after notifyDataSetChanged rebinds the rows while b.jpg is missing, and
        // the test passes only if that binding does not throw.
        VideoScreensTest.row(list, 0);
        stories.findViewById(R.id.txt_select).performClick();
        // Tapping select turns on selection mode, and a later tap on a row still opens the details
        // screen.
        assertTrue(stories.adapter.selectionMode);

        VideoScreensTest.row(list, 0).findViewById(R.id.main).performClick();
        PanoramaSavedDetails details = Host.follow(stories, PanoramaSavedDetails.class);
        // With two items, moving right goes to page 1; a second move right stays on page 1, the
        // last page.
        details.onClickRight();
        assertEquals(1, details.viewPager.getCurrentItem());
        details.onClickRight();
        assertEquals(1, details.viewPager.getCurrentItem());
        // share sends the page shown, not the one opened
        details.findViewById(R.id.img_save).performClick();
        Intent share = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the send intent, and its stream URI must end in the file name of page
        // 1.
        Uri shared = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(new File(details.items.get(1).path).getName(), shared.getLastPathSegment());
        details.onClickLeft();
        // Moving left twice returns to page 0; the second move stays there.
        details.onClickLeft();
        assertEquals(0, details.viewPager.getCurrentItem());
    }

    @Test
    public void sizeFormatAndFileFailures() throws Exception {
        // Built with an empty list, because only formatFileSize is used.
        SavedStatusAdapter adapter = new SavedStatusAdapter(Host.app(), new ArrayList<>(), 6);
        // The unit steps up only above 1024, not at it: 1024 bytes stays "1024 B", and 1048576
        // bytes gives "1024 KB", not "1 MB".
        assertEquals("1024 B", adapter.formatFileSize(Host.write("s/a", 1024)));
        assertEquals("1024 KB", adapter.formatFileSize(Host.write("s/c", 1048576)));
        // Saving or deleting a path that does not exist reports false rather than throwing.
        assertFalse(StatusUtils.saveFile(new File(Host.external(), "missing.jpg").getPath()));
        assertFalse(StatusUtils.deleteFile(new File(Host.external(), "missing.jpg").getPath()));
    }
}
