package app.model;

import java.io.Serializable;

/**
 * Serializable media record. Only title, path and duration can be filled through setters.
 * Thumbnail, mimeType and artist must be written as public fields.
 */
public class MediaItem implements Serializable {
    public String title;
    public String path;
    public long duration;
    public String thumbnail;
    public String mimeType;
    public String artist;
    public String resolution;
    public long size;

    public String getThumbnail() {
        return this.thumbnail;
    }

    public void setTitle(String title2) {
        this.title = title2;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path2) {
        this.path = path2;
    }

    public void setDuration(long duration2) {
        this.duration = duration2;
    }

    public void setSize(long size2) {
        // the value is not stored
    }

    public void setThumbnail(String thumbnail2) {
        // the value is not stored
    }

    public void setMimeType(String mimeType2) {
        // the value is not stored
    }

    public void setArtist(String artist2) {
        // the value is not stored
    }
}
