package com.zenlavex.hdplayer;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.zenlavex.hdplayer.activity.MainActivity;
import com.zenlavex.hdplayer.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The host's part of a run under Robolectric: files in the emulated external storage registered
 * with the MediaStore, the user's answers to the permission requests, and the app's own start.
 */
public final class Host {

    public static File external() {
        return Environment.getExternalStorageDirectory();
    }

    /** Writes a file of the given size under the external storage and returns it. */
    public static File write(String relativePath, int size) throws IOException {
        File file = new File(external(), relativePath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Registers a video with the MediaStore as the system's scanner would. */
    public static Uri addVideo(File file, long dateAdded) {
        mediaStore();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DATE_ADDED, dateAdded);
        values.put(MediaStore.Video.Media.DURATION, "60000");
        values.put(MediaStore.Video.Media.SIZE, file.length());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        return app().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Registers an image with the MediaStore under its folder's bucket name. */
    public static Uri addImage(File file, long dateTaken) {
        mediaStore();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Images.Media.DATE_ADDED, dateTaken / 1000);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        return app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Puts the host's MediaStore in place; a run calls it before it registers any file. */
    public static void mediaStore() {
        android.content.ContentProviderClient client = app().getContentResolver().acquireContentProviderClient(MediaStore.AUTHORITY);
        if (client == null || !(client.getLocalContentProvider() instanceof MediaStoreProvider)) {
            Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        }
    }

    public static Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** The user grants storage access and the write-settings switch. */
    public static void grantAll() {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS);
        // Background tasks run as they are queued, so a test sees their results after settle().
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Starts the app at its launcher, answers the permission request and waits out the splash. */
    public static MainActivity start() {
        mediaStore();
        grantAll();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onRequestPermissionsResult(786, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        while (next != null && !MainActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
            next = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            throw new IllegalStateException("the splash opened no MainActivity");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        return main;
    }

    /** Lets queued work on the main thread and the app's background tasks finish. */
    public static void settle() {
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** The intent with which the given activity asked for one of the type. */
    public static Intent started(Activity from, Class<?> type) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        while (next != null && (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName()))) {
            next = Shadows.shadowOf(from).getNextStartedActivity();
        }
        if (next == null) {
            throw new IllegalStateException(from + " started no " + type.getSimpleName());
        }
        return next;
    }

    /** Starts the activity that the given one asked for last. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        T activity = Robolectric.buildActivity(type, started(from, type)).setup().get();
        settle();
        return activity;
    }
}
