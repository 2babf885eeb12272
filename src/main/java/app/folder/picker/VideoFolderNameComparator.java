package app.folder.picker;

import app.model.MediaKey;

import java.util.Comparator;

/**
 * Orders by folder name with case, so "B" sorts before "a".
 */
public class VideoFolderNameComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        return ((MediaKey) o1).name.compareTo(((MediaKey) o2).name);
    }
    public VideoFolderNameComparator(FolderPickerFragment folderPickerFragment) {
    }
}
