/*
 * Plain holder for a playlist's name, size and item strings.
 */
package app.model;

import java.util.ArrayList;

public class Playlist {
    public String name;
    public long size;
    public ArrayList<String> items;

}
