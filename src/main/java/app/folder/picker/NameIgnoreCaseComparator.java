package app.folder.picker;

import app.model.MediaKey;

import java.util.Comparator;

/**
 * Orders by folder name without regard to case. The constructor argument is not stored.
 */
public class NameIgnoreCaseComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        return ((MediaKey) o1).name.compareToIgnoreCase(((MediaKey) o2).name);
    }

    public NameIgnoreCaseComparator(FolderPickerFragment folderPickerFragment) {
    }
}
