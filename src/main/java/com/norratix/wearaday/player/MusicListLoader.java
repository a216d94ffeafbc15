/*
 * Reads and changes the music the media store lists. loadMusicList turns every music row into a
 * JSON object, and deleteMusic removes a song's file and row and reports the id over the Wearable
 * data layer. loadCover decodes album or song art. checkFile is the rule MediaStoreHelper uses to
 * decide whether a row's file still exists.
 */
package com.norratix.wearaday.player;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import java.io.File;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The music on the watch, read from the media store.
 */
public class MusicListLoader {

    /** One object a song, with the keys of the phone's MusicInfo. */
    public static JSONArray loadMusicList(Context context) {
        JSONArray list = new JSONArray();
        // Only rows flagged as music, sorted by title. The getters below read columns by their
        // place in this projection, so the two must stay in the same order.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.DURATION},
                MediaStore.Audio.Media.IS_MUSIC + "!=0", null, MediaStore.Audio.Media.TITLE);
        if (cursor == null) {
            // No cursor gives an empty list rather than null.
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                JSONObject song = new JSONObject();
                song.put("id", cursor.getInt(0));
                song.put("title", cursor.getString(1));
                song.put("author", cursor.getString(2));
                song.put("album", cursor.getString(3));
                song.put("albumId", cursor.getInt(4));
                song.put("path", cursor.getString(5));
                // The duration in milliseconds, stored as text.
                song.put("time", String.valueOf(cursor.getLong(6)));
                list.put(song);
            }
        } catch (JSONException e) {
            // A JSON error ends the loop, and the songs added so far are still returned.
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Deletes the song's file and media-store row, then tells the phone which id went. */
    public static void deleteMusic(Context context, int type, long id, GoogleApiClient client) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The file path comes from the row, so it is looked up before the row is deleted.
                new File(cursor.getString(0)).delete();
            }
            cursor.close();
        }
        resolver.delete(uri, null, null);
        // Without a connected client the song is still deleted, but the phone is not told.
        if (client != null && client.isConnected()) {
            PutDataMapRequest request = PutDataMapRequest.create("/main_music_deleted_path");
            request.getDataMap().putInt("music_deleted_id", (int) id);
            // The time changes the data item on each call, so the phone hears of a deletion even
            // when the same id was sent before.
            request.getDataMap().putLong("time", System.currentTimeMillis());
            Wearable.DataApi.putDataItem(client, request.asPutDataRequest());
        }
    }

    /**
     * The song's cover: its album's art in the media store, else, when songArt is set, the art the
     * store keeps for the song itself; null when there is none.
     */
    public static Bitmap loadCover(Context context, long id, long albumId, boolean songArt) {
        // The album art uri ends in the album id, e.g. .../albumart/42.
        Bitmap cover = decode(context, ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId));
        if (cover == null && songArt) {
            cover = decode(context, Uri.parse("content://media/external/audio/media/" + id + "/albumart"));
        }
        return cover;
    }

    private static Bitmap decode(Context context, Uri uri) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any exception, such as a file not found, gives null, so loadCover can fall back to
            // the song's own art.
            return null;
        }
    }

    /** Whether a song file is there to play: an existing file with content. */
    public static boolean checkFile(File file) {
        // A zero-length file counts as missing.
        return file.isFile() && file.length() > 0;
    }
}
