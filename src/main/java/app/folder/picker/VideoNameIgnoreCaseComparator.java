/*
 * Orders MediaItems by artist ignoring case, so "apple" and "Apple" compare equal; a null artist
 * on either item throws NullPointerException.
 */
package app.folder.picker;

import app.model.MediaItem;

import java.util.Comparator;

public class VideoNameIgnoreCaseComparator implements Comparator<MediaItem> {

    @Override // java.util.Comparator
    public int compare(MediaItem first, MediaItem second) {
        return first.artist.compareToIgnoreCase(second.artist);
    }

    /**
     * The fragment argument is accepted but not kept.
     */
    public VideoNameIgnoreCaseComparator(AllVideoFragment allVideoFragment) {
    }
}
