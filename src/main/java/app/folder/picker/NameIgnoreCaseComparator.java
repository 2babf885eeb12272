package app.folder.picker;

import app.model.MediaKey;

import java.util.Comparator;

/**
 * Orders by path without regard to case. The constructor argument is not stored.
 */
public class NameIgnoreCaseComparator implements Comparator {

    public int compare(Object obj, Object obj2) {
        return ((MediaKey) obj).path.compareToIgnoreCase(((MediaKey) obj2).path);
    }

    public NameIgnoreCaseComparator(FolderPickerFragment folderPickerFragment) {
    }
}
