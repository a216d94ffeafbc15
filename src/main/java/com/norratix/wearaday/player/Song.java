package com.norratix.wearaday.player;

import android.database.Cursor;
import android.provider.MediaStore;

/**
 * A song of the watch's media store.
 */
public class Song {
    /** The media-store columns a song is read from, in the constructor's order. */
    static final String[] COLUMNS = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION};

    /**
     * The id of the row in the media store.
     */
    public long id;
    public long albumId;
    public String path;
    public String title;
    public String artist;
    /** Its length in milliseconds. */
    public long time;

    /**
     * Columns are read by position, so COLUMNS must keep this order.
     */
    Song(Cursor cursor) {
        id = cursor.getLong(0);
        albumId = cursor.getLong(1);
        path = cursor.getString(2);
        title = cursor.getString(3);
        artist = cursor.getString(4);
        time = cursor.getLong(5);
    }
}
