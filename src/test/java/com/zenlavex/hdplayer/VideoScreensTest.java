/*
 * Robolectric tests of the video browsing screens of MainActivity: the folder list, one folder's
 * videos, the all-videos list, the navigation drawer, and MediaRepository's grouping of files into
 * folders. media() registers three videos, two in Movies and one in Clips, with different byte
 * sizes, and starts the activity. The tests then type into the shared search field, pick toolbar
 * sort actions and tap rows through tap(), which lays out the list and sends a real touch, so the
 * list's item listeners run. Each tap into a video is checked with playsOnly, which reads the
 * intent sent to PlayVideoActivity; row() is also used by StatusTest.
 */
package com.zenlavex.hdplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.folder.picker.AllVideoFragment;
import app.folder.picker.FolderVideoFragment;
import app.media.MediaRepository;
import app.media.StoragePaths;
import app.model.MediaItem;
import app.model.MediaKey;

import com.zenlavex.hdplayer.activity.MainActivity;
import com.zenlavex.hdplayer.activity.PlayVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.util.ArrayList;

/** Video folders, a folder's videos, all videos, and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {
    /**
     * Byte sizes 300, 100 and 200 make the size order alpha, gamma, beta, which the all-videos
     * test relies on.
     */
    MainActivity media() throws Exception {
        Host.mediaStore();
        Host.addVideo(Host.write("Movies/beta.mp4", 300), 1);
        Host.addVideo(Host.write("Movies/alpha.mp4", 100), 2);
        Host.addVideo(Host.write("Clips/gamma.mp4", 200), 3);
        return Host.start();
    }

    static void tap(RecyclerView list, int position) {
        // The list must be measured and laid out at a fixed 480×800 before the layout manager
        // holds any row views; if the position is not laid out, row is null and the next line
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // A down event and an up event at the row's centre, 50 ms apart, count as a tap. The
        // looper is then advanced 500 ms so that delayed posts run, with a settle on each side.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.settle();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Host.settle();
    }

    @Test
    public void folderSearchSortAndOpen() throws Exception {
        MainActivity main = media();
        RecyclerView folders = main.findViewById(R.id.rv_folders);
        EditText search = main.findViewById(R.id.edt_search_view);
        search.setText("mov");
        // Matching ignores case: "mov" keeps Movies, an unmatched query leaves 0 rows, and
        // clearing the query restores both folders.
        assertEquals(1, folders.getAdapter().getItemCount());
        search.setText("nothing");
        assertEquals(0, folders.getAdapter().getItemCount());
        search.setText("");
        assertEquals(2, folders.getAdapter().getItemCount());

        androidx.appcompat.widget.Toolbar toolbar = main.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_name, 0);
        // Sorting by name puts Clips ahead of Movies.
        assertEquals("Clips", ((TextView) row(folders, 0).findViewById(R.id.tv_folder_name)).getText().toString());

        // a tap after a search opens the row shown, not the full list's row at that position
        search.setText("mov");
        tap(folders, 0);
        assertTrue(LaunchTest.current(main) instanceof FolderVideoFragment);
        RecyclerView videos = main.findViewById(R.id.rv_videos);
        // Two videos show that the tapped folder is Movies, not Clips, which has one video.
        assertEquals(2, videos.getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.rl_remove_border).getVisibility());
        ((EditText) main.findViewById(R.id.edt_search_view)).setText("zzz");
        assertEquals(0, videos.getAdapter().getItemCount());
        ((EditText) main.findViewById(R.id.edt_search_view)).setText("BET");
        // "BET" matches beta.mp4 despite the case, and tapping the only row shown must send just
        // that video to the player.
        tap(videos, 0);
        playsOnly(main, "beta.mp4");
    }

    /** The player was asked for the list shown, one video, which is the given one. */
    static void playsOnly(MainActivity main, String name) {
        Intent play = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the list in the "video_list" entry of the "video_info" bundle. A
        // size of 1 shows that the filtered list is passed, not the whole folder.
        ArrayList<?> list = (ArrayList<?>) play.getBundleExtra("video_info").getSerializable("video_list");
        assertEquals(1, list.size());
        assertTrue(((MediaItem) list.get(0)).path.endsWith(name));
    }

    @Test
    public void statusFolderListsItsFilesFromDisk() throws Exception {
        File status = new File(StoragePaths.STATUS_DIR);
        status.mkdirs();
        File video = new File(status, "a.mp4");
        video.createNewFile();
        new File(status, "B.jpg").createNewFile();
        Host.addVideo(video, 1);
        MainActivity main = Host.start();
        // The status folder is the only folder, so it is row 0.
        tap(main.findViewById(R.id.rv_folders), 0);
        RecyclerView files = main.findViewById(R.id.rv_videos);
        // Both files are listed, although only a.mp4 is in the MediaStore, so this folder is read
        // from disk and includes images.
        assertEquals(2, files.getAdapter().getItemCount());
        assertEquals("B.jpg", ((FolderVideoFragment) LaunchTest.current(main)).videoList.get(0).artist);
    }

    @Test
    public void allVideosSearchSortAndDrawer() throws Exception {
        MainActivity main = media();
        main.findViewById(R.id.ll_all_video).performClick();
        Host.settle();
        RecyclerView all = main.findViewById(R.id.rv_allvideo);
        assertEquals(3, all.getAdapter().getItemCount());
        // the MediaStore's duration, not the byte size
        assertEquals(60_000, AllVideoFragment.videoList.get(0).duration);
        androidx.appcompat.widget.Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Ascending size gives alpha (100), gamma (200) and beta (300).
        toolbar.getMenu().performIdentifierAction(R.id.menu_size, 0);
        assertEquals("alpha.mp4", AllVideoFragment.videoList.get(0).artist);
        assertEquals("beta.mp4", AllVideoFragment.videoList.get(2).artist);
        toolbar.getMenu().performIdentifierAction(R.id.menu_name, 0);
        // By name the order becomes alpha, beta, gamma, so beta moves to index 1.
        assertEquals("beta.mp4", AllVideoFragment.videoList.get(1).artist);
        ((EditText) main.findViewById(R.id.edt_search_view)).setText("zzz");
        assertEquals(0, all.getAdapter().getItemCount());
        ((EditText) main.findViewById(R.id.edt_search_view)).setText("gam");
        all = main.findViewById(R.id.rv_allvideo);
        assertEquals(1, all.getAdapter().getItemCount());
        tap(all, 0);
        playsOnly(main, "gamma.mp4");

        ListView drawer = main.findViewById(R.id.left_drawer);
        // Drawer position 5 opens a chooser around a send intent, position 6 sends a view intent,
        // and position 2 switches to the photo folder picker once settled.
        drawer.performItemClick(null, 5, 5);
        Intent share = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        drawer.performItemClick(null, 6, 6);
        assertEquals(Intent.ACTION_VIEW, Shadows.shadowOf(main).getNextStartedActivity().getAction());
        drawer.performItemClick(null, 2, 2);
        Host.settle();
        assertTrue(LaunchTest.current(main) instanceof app.folder.picker.PhotoFolderPickerFragment);
    }

    @Test
    public void foldersGroupByParentAndSkipHidden() {
        MediaRepository repository = new MediaRepository(Host.app());
        repository.videoFiles.add(item("/s/Movies/a.mp4"));
        repository.videoFiles.add(item("/s/Clips/b.mp4"));
        repository.videoFiles.add(item("/s/Movies/c.mp4"));
        repository.videoFiles.add(item("/s/.AHidden/d.mp4"));
        // Four files give two folders: the one under a dot-prefixed directory is skipped, and
        // Movies, added first, is listed first with count 2 and its parent path.
        ArrayList<MediaKey> folders = repository.getFolders();
        assertEquals(2, folders.size());
        assertEquals("Movies", folders.get(0).name);
        assertEquals(2, folders.get(0).count);
        assertEquals("/s/Movies", folders.get(0).path);
    }

    /**
     * Only path is set, which is all that folder grouping reads here.
     */
    static MediaItem item(String path) {
        MediaItem item = new MediaItem();
        item.path = path;
        return item;
    }

    /**
     * Lays out the list as tap does, but without a touch. The result is null for a position that
     * does not fit in the 800-pixel height.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
