/*
 * Abstract base that types Comparator to MediaKey, so each subclass must supply compare.
 */
package app.folder.picker;

import app.model.MediaKey;

import java.util.Comparator;

public abstract class FolderItemComparator implements Comparator<MediaKey> {
}
