package app.folder.picker;

import java.util.Comparator;

import app.model.MediaItem;

public class NameComparator4 implements Comparator {
    public NameComparator4(FolderVideoFragment folderVideoFragment) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // The arguments are swapped, giving descending case-insensitive artist order, so "b" sorts
        // before "A". A null artist throws.
        return ((MediaItem) obj2).artist.compareToIgnoreCase(((MediaItem) obj).artist);
    }
}
