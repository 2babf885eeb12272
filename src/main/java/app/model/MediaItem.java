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

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSize(long size) {
        // the value is not stored
    }

    public void setThumbnail(String thumbnail) {
        // the value is not stored
    }

    public void setMimeType(String mimeType) {
        // the value is not stored
    }

    public void setArtist(String artist) {
        // the value is not stored
    }
}
