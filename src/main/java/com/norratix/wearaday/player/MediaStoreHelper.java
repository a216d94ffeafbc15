package com.norratix.wearaday.player;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Keeps the media store in step with the music files on the watch.
 */
public class MediaStoreHelper {

    /** Drops the song's row when its file is gone. */
    public static void process(ContentResolver resolver, long id) {
        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
        // With no cursor, the row is left alone.
        if (cursor == null) {
            return;
        }
        // A row that isn't found counts as present, so nothing is deleted. A file that is missing
        // or empty counts as gone.
        boolean gone = cursor.moveToFirst() && !MusicListLoader.checkFile(new File(cursor.getString(0)));
        cursor.close();
        if (gone) {
            resolver.delete(uri, null, null);
        }
    }
}
