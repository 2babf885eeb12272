package app;

import app.folder.picker.AllVideoFragment;
import app.folder.picker.FolderPickerFragment2;

import java.util.Collections;

/**
 * Size sort of the shared lists the menus show: every video of AllVideoFragment by its byte size
 * (the _size column), and the photo folders of
 * FolderPickerFragment2 by the size in Playlist.timestamp.
 */
public class SortUtils {
    public static void sortBySize() {
        Collections.sort(AllVideoFragment.videoList, (a, b) -> Long.compare(a.size, b.size));
        Collections.sort(FolderPickerFragment2.folderList, (a, b) -> Long.compare(a.timestamp, b.timestamp));
    }
}
