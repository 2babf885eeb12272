/*
 * Sorts MediaItem objects by artist in descending order, with case ignored.
 */
package app.folder.picker;

import java.util.Comparator;

import app.model.MediaItem;

public class DescendingNameIgnoreCaseComparator implements Comparator {
    public DescendingNameIgnoreCaseComparator(FolderVideoFragment folderVideoFragment) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Comparing o2 against o1 reverses the order, so "b" comes before "A".
        return ((MediaItem) o2).artist.compareToIgnoreCase(((MediaItem) o1).artist);
    }
}
