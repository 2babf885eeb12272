package app.folder.picker;

import app.model.MediaKey;

import java.util.Comparator;

/**
 * Orders by path with case, so "/B" sorts before "/a".
 */
public class NameComparator2 implements Comparator {

    public int compare(Object obj, Object obj2) {
        return ((MediaKey) obj).path.compareTo(((MediaKey) obj2).path);
    }
    public NameComparator2(FolderPickerFragment folderPickerFragment) {
    }
}
