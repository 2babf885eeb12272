/*
 * Orders MediaItems by artist using case-sensitive compareTo; a null artist on either item throws
 * NullPointerException.
 */
package app.folder.picker;

import app.model.MediaItem;

import java.util.Comparator;

public class VideoNameComparator implements Comparator<MediaItem> {
    @Override // java.util.Comparator
    public int compare(MediaItem first, MediaItem second) {
        return first.artist.compareTo(second.artist);
    }

    /**
     * The AllVideoFragment argument is not stored or used.
     */
    public VideoNameComparator(AllVideoFragment allVideoFragment) {
    }
}
