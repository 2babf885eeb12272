package app.video.player.status.model;

import java.io.Serializable;

/**
 * One status file: type 1 is an image, 2 a video; saved is set once a copy exists.
 */
public class StatusItem implements Serializable {
    public int type;
    public String path;
    public String name;
    public boolean saved;

    public StatusItem(int type, String path, String name) {
        this.type = type;
        this.path = path;
        this.name = name;
    }
}
