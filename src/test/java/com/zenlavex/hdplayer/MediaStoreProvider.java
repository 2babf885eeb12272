/*
 * An in-memory SQLite content provider answering MediaStore calls. onCreate builds one table each
 * for video, images and audio, all with the same columns. Every query, insert, update and delete
 * takes its table from the Uri's second path segment and passes the remaining arguments to SQLite
 * as given.
 */
package com.zenlavex.hdplayer;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The host's MediaStore for runs under Robolectric: one table a media kind, with the columns the
 * app reads, and the file path (_data) given by whoever registers the file.
 */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // create(null) opens an in-memory database, so tables and rows last only as long as this
        // provider instance.
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"video", "images", "audio"}) {
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                    + " date_added INTEGER, duration TEXT, resolution TEXT, _size INTEGER, mime_type TEXT,"
                    + " bucket_display_name TEXT, datetaken INTEGER)");
        }
        return true;
    }

    private static String table(Uri uri) {
        // For external/video/media, segment 1 is "video", and likewise "images" and "audio". A Uri
        // with fewer than two segments throws IndexOutOfBoundsException.
        return uri.getPathSegments().get(1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The row id SQLite returns is appended to the given Uri. A failed insert returns -1,
        // which is appended as is.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
