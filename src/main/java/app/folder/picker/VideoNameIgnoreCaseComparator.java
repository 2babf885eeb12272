package app.folder.picker;

import app.model.MediaItem;

import java.util.Comparator;

/**
 * Orders by artist ignoring case. A null artist throws NullPointerException.
 */
public class VideoNameIgnoreCaseComparator implements Comparator<MediaItem> {

    @Override // java.util.Comparator
    public int compare(MediaItem mediaItem, MediaItem mediaItem2) {
        return mediaItem.artist.compareToIgnoreCase(mediaItem2.artist);
    }

    /**
     * The fragment argument is not kept.
     */
    public VideoNameIgnoreCaseComparator(AllVideoFragment allVideoFragment) {
    }
}
