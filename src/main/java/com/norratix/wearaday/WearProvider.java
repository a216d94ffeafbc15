/*
 * The uri's first path segment names the table, and each operation hands the caller's projection,
 * selection and sort straight to SQLite on it.
 */
package com.norratix.wearaday;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * The watch provider, content://com.norratix.wearaday.wear.provider/<table>, over WearDatabase's
 * tables watch_music, wear_health_step and wear_health_heart_rate.
 */
public class WearProvider extends ContentProvider {
    WearDatabase database;

    @Override
    public boolean onCreate() {
        database = new WearDatabase(getContext());
        return true;
    }

    /**
     * Later segments are ignored: .../watch_music/5 acts on all of watch_music, not row 5. A uri
     * with no path throws IndexOutOfBoundsException.
     */
    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return database.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Always a directory type, even for a uri ending in a row id.
        return "vnd.android.cursor.dir/" + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = database.getWritableDatabase().insert(table(uri), null, values);
        // insert returns -1 on failure, giving null; id 7 gives the uri with /7 appended.
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Returns the number of rows deleted; a null selection deletes every row of the table.
        return database.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return database.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }
}
