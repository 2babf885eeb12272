/*
 * Robolectric tests that write real PNG files under the host's external directory and register
 * them as images. They then open the photo tab, search its folders, open a folder's grid and reach
 * the swipe viewer on its second photo. openViewer builds that path once for both tests. The tests
 * then delete through the viewer's confirm dialog followed by a permission answer. They check the
 * shared AdHelper.selectedPhotos list, the position title, the file on disk and its MediaStore
 * row.
 */
package com.zenlavex.hdplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AdHelper;
import app.folder.picker.PhotoFolderPickerFragment;

import com.zenlavex.hdplayer.activity.ImageEditingActivity;
import com.zenlavex.hdplayer.activity.MainActivity;
import com.zenlavex.hdplayer.activity.PickPhotosActivity;
import com.zenlavex.hdplayer.activity.SwipeActviity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** Photo folders, a folder's photos, the swipe viewer. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    /**
     * Creates missing parent directories first so nested paths such as Pictures/Trip/one.png can
     * be written, then stores a PNG of the given width and 20 px high.
     */
    static File image(String path, int width) throws Exception {
        File file = new File(Host.external(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static SwipeActviity openViewer() throws Exception {
        Host.mediaStore();
        // Three photos go in Trip and one in Home. Later checks rely on the viewer's list coming
        // out as one, two, three.
        Host.addImage(image("Pictures/Trip/one.png", 10), 3000);
        Host.addImage(image("Pictures/Trip/two.png", 20), 2000);
        Host.addImage(image("Pictures/Trip/three.png", 30), 1000);
        Host.addImage(image("Pictures/Home/four.png", 40), 4000);
        MainActivity main = Host.start();
        main.findViewById(R.id.ll_gallery).performClick();
        // 300 ms covers the photo tab's delayed load before the folder list and the header are
        // read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Host.settle();
        // Two folders, Trip and Home, holding four images in total, which the header shows as
        // "(Images4)".
        assertEquals(2, PhotoFolderPickerFragment.folderList.size());
        assertEquals("(Images4)", ((TextView) main.findViewById(R.id.listtotal)).getText().toString());
        RecyclerView folders = main.findViewById(R.id.gv_folder);
        // Home is listed first; after a search the tapped row is Trip
        ((EditText) main.findViewById(R.id.edt_search_view)).setText("zzz");
        assertEquals(0, folders.getAdapter().getItemCount());
        ((EditText) main.findViewById(R.id.edt_search_view)).setText("trip");
        VideoScreensTest.row(folders, 0).performClick();
        PickPhotosActivity photos = Host.follow(main, PickPhotosActivity.class);
        assertEquals("(Images3)", ((TextView) photos.findViewById(R.id.listtotal)).getText().toString());
        RecyclerView grid = photos.findViewById(R.id.gv_folder);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Row 1 is two.png, so the viewer should open at index 1.
        VideoScreensTest.row(grid, 1).performClick();
        return Host.follow(photos, SwipeActviity.class);
    }

    @Test
    public void folderGridViewerDeleteSaveAndEdit() throws Exception {
        SwipeActviity viewer = openViewer();
        assertEquals(1, viewer.viewPager.getCurrentItem());
        TextView title = viewer.findViewById(R.id.txt_name);
        viewer.findViewById(R.id.img_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The permission answer, code 786 granted, is fed by hand after the confirm; only then are
        // the file and its row checked as gone.
        viewer.onRequestPermissionsResult(786, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0});
        // the file and its MediaStore row are gone
        File two = new File(Host.external(), "Pictures/Trip/two.png");
        assertFalse(two.exists());
        assertEquals(0, Host.app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "_data=?", new String[]{two.getPath()}, null).getCount());
        // Three photos minus two.png leave two, with three.png moving into index 1 and the title
        // reading "2 of 2".
        assertEquals(2, AdHelper.selectedPhotos.size());
        assertTrue(AdHelper.selectedPhotos.get(1).endsWith("three.png"));
        assertEquals("2 of 2", title.getText().toString());

        // Sharing should leave a copy of the shown photo in GalleryApp/All under the external
        // directory.
        viewer.findViewById(R.id.img_share).performClick();
        assertTrue(new File(Host.external(), "GalleryApp/All/three.png").exists());

        // The effect button opens the editor on the photo now shown, three.png.
        viewer.findViewById(R.id.img_effect).performClick();
        ImageEditingActivity editor = Host.follow(viewer, ImageEditingActivity.class);
        assertTrue(editor.imagePath.endsWith("three.png"));
    }

    /**
     * Clicks delete and confirms in the dialog. Callers feed the permission answer themselves when
     * a removal is expected.
     */
    static void confirmDelete(SwipeActviity viewer) {
        viewer.findViewById(R.id.img_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void deleteAtFirstAndLastPosition() throws Exception {
        SwipeActviity viewer = openViewer();
        viewer.viewPager.setCurrentItem(0);
        String[] write = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        // the photo after the deleted one is shown, not skipped
        confirmDelete(viewer);
        viewer.onRequestPermissionsResult(786, write, new int[]{0});
        assertTrue(AdHelper.selectedPhotos.get(0).endsWith("two.png"));
        assertEquals("1 of 2", ((TextView) viewer.findViewById(R.id.txt_name)).getText().toString());
        // After one.png is gone the list is two, three. Moving to index 1 and deleting three.png
        // covers the last position, leaving one photo.
        viewer.viewPager.setCurrentItem(1);
        confirmDelete(viewer);
        viewer.onRequestPermissionsResult(786, write, new int[]{0});
        assertEquals(1, AdHelper.selectedPhotos.size());
        assertEquals("1 of 1", ((TextView) viewer.findViewById(R.id.txt_name)).getText().toString());
        // the one left, then a delete on the emptied viewer, which has nothing to remove
        confirmDelete(viewer);
        viewer.onRequestPermissionsResult(786, write, new int[]{0});
        assertEquals(0, AdHelper.selectedPhotos.size());
        // This last confirm gets no permission answer. The list must stay empty and the call must
        // not throw.
        confirmDelete(viewer);
        assertEquals(0, AdHelper.selectedPhotos.size());
    }
}
