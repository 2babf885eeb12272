/*
 * Fixed folder paths under the external storage root, built once when the class loads.
 */
package app.media;

import android.os.Environment;

public class StoragePaths {

    public static final String STATUS_DIR = Environment.getExternalStorageDirectory().toString() + "/hdVideoStatus";

    public static final String HIDDEN_DIR = Environment.getExternalStorageDirectory().toString() + "/.AHidden";
}
