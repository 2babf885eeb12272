package app.statusview.sort;

import java.io.File;
import java.util.Comparator;

/**
 * Orders status files newest first by modification time.
 */
public class FileComparator {
    public static final Comparator<File> COMPARATOR = (a, b) -> Long.compare(b.lastModified(), a.lastModified());
}
