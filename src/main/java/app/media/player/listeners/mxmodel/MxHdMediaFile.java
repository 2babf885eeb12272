package app.media.player.listeners.mxmodel;

import java.io.Serializable;

/**
 * One video of the gesture player's list; position is the resume point stored under the path.
 */
public class MxHdMediaFile implements Serializable {
    public String path;
    public String title;
    public String folderPath;
    public int duration;
    public int position;

    public void setPath(String path) {
        this.path = path;
    }

    /** The display name, shown as the player's title. */
    public void setArtist(String artist) {
        this.title = artist;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }
}
