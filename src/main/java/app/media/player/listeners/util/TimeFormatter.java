package app.media.player.listeners.util;

import java.util.Locale;

/**
 * Milliseconds as "mm:ss", or "hh:mm:ss" from one hour up.
 */
public class TimeFormatter {
    public static String format(int millis) {
        int seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
