package app.util;

import android.content.Context;

import java.util.Locale;

/**
 * Screen size and duration/size formatting used by the players and the media lists.
 */
public class PlayerUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Milliseconds given as text to "m:ss", or "h:mm:ss" from one hour up. */
    public static String formatDuration(String millis) {
        long seconds = parseDuration(millis) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** A MediaStore duration column as a number of milliseconds; null or unreadable text is 0. */
    public static long parseDuration(String millis) {
        try {
            return Long.parseLong(millis);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A time that is already in milliseconds, as MediaStore's seconds times 1000 are. */
    public static long toMillis(long time) {
        return time;
    }

    /** Bytes as "1.5 MB": units of 1000 when si, else of 1024. */
    public static String formatSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), "KMGTPE".charAt(exp - 1));
    }
}
