/*
 * Status files live under Pictures/Status Downloader on external storage. saveFile copies into
 * that folder under the source's name. isSaved tests that name there, and isVideo decides the MIME
 * family from the extension alone. shareFile wraps a path in a FileProvider Uri before sending it.
 * shareLocked and UnlockShareRunnable form a flag that callers set and clear around a share.
 */
package app.video.player.status.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zenlavex.hdplayer.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

/**
 * Files of the status saver: the saved folder (Pictures/Status Downloader), copying, deleting and
 * sharing statuses, and opening WhatsApp.
 */
public class StatusUtils {
    /** Set while a WhatsApp share is under way, so a second tap within a second is ignored. */
    public static boolean shareLocked = false;

    public static File getSavedDirectory() {
        return new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Status Downloader");
    }

    public static int getButtonBackground(Context context) {
        return R.drawable.bg_status_button;
    }

    public static int getItemBackground(Context context) {
        return R.drawable.bg_status_item;
    }

    public static void openWhatsApp(Context context) {
        // The package manager returns no launch intent when WhatsApp is not installed, which leads
        // to the toast instead.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
        if (intent == null) {
            showToast(context, "Install WhatsApp first");
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Only the name is checked, so any file of that name in the saved folder counts as saved,
     * whatever its contents.
     */
    public static boolean isSaved(String name) {
        return new File(getSavedDirectory(), name).exists();
    }

    public static boolean saveFile(String path) {
        File dir = getSavedDirectory();
        // mkdirs is tried only when the folder is missing; if a plain file holds that path, mkdirs
        // fails and false is returned.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File source = new File(path);
        // Both streams close on every path. The copy keeps the source's name, and FileOutputStream
        // truncates an existing file of that name, so saving twice overwrites.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(new File(dir, source.getName()))) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of file, which ends the loop; each chunk is at most 8192
            // bytes.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static boolean isVideo(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        return type != null && type.startsWith("video");
    }

    /** Shares the file through a chooser, as a content Uri from the app's FileProvider. */
    public static void shareFile(Context context, String path) {
        // The authority must match the provider declared for the app as package name plus
        // ".provider"; FileProvider rejects files outside its configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Anything not guessed as video, including an unknown extension, is sent as an image.
        intent.setType(isVideo(path) ? "video/*" : "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the chooser.
            context.startActivity(Intent.createChooser(intent, "Share via").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            showToast(context, "No app to share with");
        }
    }

    /**
     * Clears shareLocked so a later share tap is accepted again.
     */
    public static class UnlockShareRunnable implements Runnable {
        @Override
        public void run() {
            shareLocked = false;
        }
    }
}
