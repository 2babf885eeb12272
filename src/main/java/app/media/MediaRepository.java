/*
 * Reads video and audio entries from MediaStore into lists kept on this object, and groups the
 * loaded videos by folder. loadVideos replaces videoFiles, and getFolders reads videoFiles, so
 * getFolders needs loadVideos first or it returns an empty list. loadAudio replaces audioTracks in
 * the same way.
 */
package app.media;

import app.util.PlayerUtils;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import app.model.MediaItem;
import app.model.MediaKey;
import app.model.SerializableModel;


import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaRepository {
    /**
     * Starts empty; each loadAudio whose query returns a cursor replaces it rather than adding to
     * it.
     */
    public List<SerializableModel> audioTracks = new ArrayList<>();
    public Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    public Context appContext;
    /**
     * Columns requested by loadVideos; each getColumnIndexOrThrow there needs its column in this
     * array, or it throws IllegalArgumentException.
     */
    public String[] projection = {
            MediaStore.Video.Media._ID,
            OpenableColumns.DISPLAY_NAME,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.RESOLUTION,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.MIME_TYPE};
    /**
     * Last result of loadVideos and the only input of getFolders.
     */
    public List<MediaItem> videoFiles = new ArrayList<>();

    public MediaRepository(Context ctx) {
        // Keeps the application context, which outlives any single activity, for the content
        // resolver calls.
        appContext = ctx.getApplicationContext();


        String[] audioProjection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION
        };


    }

    /**
     * Groups videoFiles by parent folder name, with count as the number of files and duration as the
     * sum. Merging depends on how MediaKey defines equals.
     */
    public ArrayList<MediaKey> getFolders() {

        ArrayList<MediaKey> folders = new ArrayList<>();
        for (MediaItem file : videoFiles) {
            File full = new File(file.path);
            // Example: path /storage/emulated/0/Movies/clip.mp4 gives parent
            // /storage/emulated/0/Movies and folder name Movies.
            String absolute = full.getParent();
            String name = new File(absolute).getName();
            // A fresh key is made per file. It becomes a new entry, or serves only as the lookup
            // value for an existing one.
            MediaKey item = new MediaKey();

            item.name = name;
            item.path = absolute;
            item.count+=1;
            item.duration+=file.duration;
            StringBuilder debug = new StringBuilder().append(">>>>  ").append(item.name);
            // Skips files whose parent folder is named exactly .AHidden, the last segment of
            // StoragePaths.HIDDEN_DIR, wherever that folder sits.
            if (!name.equals(".AHidden")) {
                if (folders.contains(item)) {
                    // indexOf finds the first equal entry, and that entry's count and duration
                    // grow. If MediaKey starts both at 0, two Movies files lasting 1000 and 2000
                    // end as one entry with count 2 and duration 3000. Each lookup scans the list,
                    // so the work grows with files times folders.
                    MediaKey existing = folders.get(folders.indexOf(item));
                    existing.count+=1;
                    folders.get(folders.indexOf(item)).duration+=file.duration;

                } else {
                    folders.add(item);
                }
            }
        }

        // Entries keep the order in which their folders first appear in videoFiles.
        return folders;
    }


    public List<SerializableModel> loadAudio() {


        Cursor cursor = appContext.getContentResolver().query(
                audioUri, // Use the Uri for querying
                null, // Get all columns
                null, // Get all rows
                null, // no selection args
                MediaStore.Audio.Media.DISPLAY_NAME + " DESC"); // Order in descending order of names

        // ContentResolver.query can return null; then audioTracks stays as it was and that earlier
        // list is returned.
        if (cursor != null) {
            List<SerializableModel> tempAudioTracks = new ArrayList<>();
            while (cursor.moveToNext()) {
                SerializableModel track = new SerializableModel();
                long id = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                PlayerUtils.parseDuration(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)));
                String size = PlayerUtils.formatSize(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE))), false);
                String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));

                tempAudioTracks.add(track);
            }
            audioTracks = tempAudioTracks;
            cursor.close();
        }

        return audioTracks;
    }


    public List<MediaItem> loadVideos() {
        // Sorted by DATE_ADDED descending, so the newest videos come first in videoFiles.
        Cursor cursor = appContext.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Video.Media.DATE_ADDED + " DESC");

               // As in loadAudio, a null cursor keeps the previous videoFiles.
               if (cursor != null) {
            List<MediaItem> tempVideoFiles = new ArrayList<>();
            while (cursor.moveToNext()) {
                MediaItem mediaItem = new MediaItem();
                mediaItem.setSize(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))));
                mediaItem.artist = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                mediaItem.mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                mediaItem.setDuration(PlayerUtils.toMillis(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED))) * 1000L));
                mediaItem.setDuration(PlayerUtils.parseDuration(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))));
                mediaItem.resolution = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION));
                mediaItem.size = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)));
                mediaItem.setMimeType(PlayerUtils.formatSize(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))), false));
                mediaItem.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                mediaItem.setArtist(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)));
                tempVideoFiles.add(mediaItem);
            }
            // Assigned only after the loop ends, so an exception inside the loop leaves the
            // previous list in place.
            videoFiles = tempVideoFiles;
            cursor.close();
        }

        return videoFiles;
    }
}
