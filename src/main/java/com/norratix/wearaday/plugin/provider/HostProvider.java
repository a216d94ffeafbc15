/*
 * ContentProvider over the norratix.db database from DatabaseHelper. Each operation builds
 * UriParams from the URI and the caller's where clause, then runs the matching SQLiteDatabase call
 * on the table and selection that UriParams yields. The helper is created in onCreate, which
 * Android runs before serving requests, and is kept in a static field that all operations share.
 */
package com.norratix.wearaday.plugin.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

public class HostProvider extends ContentProvider {

    private static DatabaseHelper dbHelper;

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        UriParams uriParams = new UriParams(uri, where, whereArgs);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Returns the number of rows removed; notifyChange runs only when at least one row was
        // deleted.
        int affected = db.delete(uriParams.table, uriParams.selection, uriParams.selectionArgs);
        if (affected > 0) {
            notifyChange(uri);
        }
        return affected;
    }

    @Override
    public String getType(Uri uri) {
        UriParams uriParams = new UriParams(uri, null, null);
        // A URI from which UriParams derives no selection reports the directory MIME type for its
        // table, otherwise the single-item type.
        return TextUtils.isEmpty(uriParams.selection) ? "vnd.android.cursor.dir/" + uriParams.table : "vnd.android.cursor.item/" + uriParams.table;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        UriParams uriParams = new UriParams(uri);
        Uri result = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // db.insert returns -1 on failure, so only a positive row id yields a URI. Example: id 5
        // appended to .../download_apps gives .../download_apps/5; on failure the method returns
        // null.
        long id = db.insert(uriParams.table, null, values);
        if (id > 0) {
            result = ContentUris.withAppendedId(uri, id);
            notifyChange(result);
        }
        return result;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new DatabaseHelper(getContext());
        // The constructor never yields null, so this always reports success.
        return dbHelper != null;
    }

    @Override
    public Cursor query(Uri uri, String[] columns, String where, String[] whereArgs, String orderBy) {
        UriParams uriParams = new UriParams(uri, where, whereArgs);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(uriParams.table);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = builder.query(db, columns, uriParams.selection, uriParams.selectionArgs, null, null, orderBy);
        // Ties the cursor to the request URI so it can observe change notifications for that URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        UriParams uriParams = new UriParams(uri, where, whereArgs);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Returns the affected row count; notifyChange runs only when at least one row was
        // updated.
        int affected = db.update(uriParams.table, values, uriParams.selection, uriParams.selectionArgs);
        if (affected > 0) {
            notifyChange(uri);
        }
        return affected;
    }

    private void notifyChange(Uri uri) {

    }

}
