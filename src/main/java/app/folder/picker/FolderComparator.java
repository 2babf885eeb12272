/*
 * Orders MediaItems by artist with String.compareTo, so it is case-sensitive: "Zebra" sorts before
 * "apple".
 */
package app.folder.picker;

import app.model.MediaItem;

import java.util.Comparator;

public class FolderComparator implements Comparator<MediaItem> {

    @Override // java.util.Comparator
    public int compare(MediaItem first, MediaItem second) {
        return first.artist.compareTo(second.artist);
    }
}
