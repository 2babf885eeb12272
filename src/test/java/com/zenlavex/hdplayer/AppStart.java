/*
 * A Robolectric test that copies the video and image files of a -Dmedia directory, if given, into
 * the emulated external storage and registers them with the MediaStore. It then starts the app
 * through Host.start, prints the activity class reached and renders the decor view into a PNG
 * file.
 */
package com.zenlavex.hdplayer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLConnection;
import java.nio.file.Files;

/**
 * The app's start under Robolectric (see README): optional media from -Dmedia, then the launcher,
 * the name of the activity on screen and target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        String media = System.getProperty("media");
        if (media != null && !media.isEmpty()) {
            // The root and the starting directory are the same, so paths are taken relative to it;
            // the returned count is not used.
            copy(new File(media), new File(media), 0);
        }
        Activity main = Host.start();
        System.out.println("On screen: " + main.getClass().getName());
        View screen = main.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor view must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder isn't created here.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    private static int copy(File root, File from, int count) throws Exception {
        File[] files = from.listFiles();
        // listFiles returns null for a non-directory or an I/O error, and such a path adds
        // nothing.
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isDirectory()) {
                count = copy(root, files[i], count);
                continue;
            }
            String type = URLConnection.guessContentTypeFromName(files[i].getName());
            String relative = root.toPath().relativize(files[i].toPath()).toString();
            // Files directly under the root go to Media/, while nested files keep their path:
            // a.mp4 becomes Media/a.mp4 and Movies/b.mp4 stays Movies/b.mp4.
            File target = new File(Host.external(), relative.contains(File.separator) ? relative : "Media/" + relative);
            // The type is guessed from the extension alone, and anything other than video or image
            // is skipped.
            if (type == null || !(type.startsWith("video") || type.startsWith("image"))) {
                continue;
            }
            target.getParentFile().mkdirs();
            // Without a replace option, Files.copy throws when the target already exists.
            Files.copy(files[i].toPath(), target.toPath());
            if (type.startsWith("video")) {
                // Videos get their date added in seconds, and images get a date taken in
                // milliseconds, from which addImage derives seconds.
                Host.addVideo(target, files[i].lastModified() / 1000);
            } else {
                Host.addImage(target, files[i].lastModified());
            }
            count++;
        }
        return count;
    }
}
