package app.video.player.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * The Uri the player opens a local video file with.
 */
public class UriHelper {
    public static Uri getUri(Context context, File file) {
        return Uri.fromFile(file);
    }
}
