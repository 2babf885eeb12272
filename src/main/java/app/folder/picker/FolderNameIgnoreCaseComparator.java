/*
 * Orders Playlist objects by name with String.compareToIgnoreCase, so "apple" sorts before "Zoo";
 * each argument is cast to Playlist.
 */
package app.folder.picker;

import java.util.Comparator;

import app.model.Playlist;

public class FolderNameIgnoreCaseComparator implements Comparator {

    public FolderNameIgnoreCaseComparator(PhotoFolderPickerFragment o) {
    }

    @Override
      public int compare(Object o1, Object o2) {
        Playlist f1 = (Playlist) o1;
        Playlist f2 = (Playlist) o2;
        return f1.name.compareToIgnoreCase(f2.name);
    }

}
