/*
 * Orders MediaItem objects by comparing their artist strings with String.compareTo, so the order
 * is case-sensitive and lexicographic.
 */
package app.folder.picker;

import app.model.MediaItem;

import java.util.Comparator;

public class NameComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        MediaItem p1 = (MediaItem) o1;
        MediaItem p2 = (MediaItem) o2;
        return p1.artist.compareTo(p2.artist);
    }

    public NameComparator(FolderVideoFragment host) {
    }
}
