/*
 * Orders Playlist objects by name with case-sensitive String.compareTo, so "Zoo" sorts before
 * "apple".
 */
package app.folder.picker;

import java.util.Comparator;

import app.model.Playlist;

public class FolderNameComparator implements Comparator {

    public FolderNameComparator(PhotoFolderPickerFragment o){

    }

    @Override
    public int compare(Object o1, Object o2) {
        Playlist f1 = (Playlist) o1;
        Playlist f2 = (Playlist) o2;
        return f1.name.compareTo(f2.name);
    }
}
