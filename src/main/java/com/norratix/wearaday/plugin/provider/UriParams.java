package com.norratix.wearaday.plugin.provider;

import android.content.ContentUris;
import android.net.Uri;

/**
 * What a HostProvider uri names: content://authority/table, or content://authority/table/id for one
 * row, whose id then becomes the selection.
 */
class UriParams {
    final String table;
    final String selection;
    final String[] selectionArgs;

    UriParams(Uri uri, String where, String[] whereArgs) {
        table = uri.getPathSegments().get(0);
        // With an id segment, the caller's where and whereArgs are dropped.
        if (uri.getPathSegments().size() > 1) {
            selection = "_id=?";
            selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
        } else {
            selection = where;
            selectionArgs = whereArgs;
        }
    }

    UriParams(Uri uri) {
        this(uri, null, null);
    }
}
