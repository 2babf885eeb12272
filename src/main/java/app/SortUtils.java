package app;

import app.folder.picker.AllVideoFragment;
import app.folder.picker.PhotoFolderPickerFragment;

import java.util.Collections;

/**
 * Size sort of the shared lists the menus show: every video of AllVideoFragment by its byte size
 * (the _size column), and the photo folders of
 * PhotoFolderPickerFragment by Playlist.size.
 */
public class SortUtils {
    public static void sortBySize() {
        Collections.sort(AllVideoFragment.videoList, (a, b) -> Long.compare(a.size, b.size));
        Collections.sort(PhotoFolderPickerFragment.folderList, (a, b) -> Long.compare(a.size, b.size));
    }
}
