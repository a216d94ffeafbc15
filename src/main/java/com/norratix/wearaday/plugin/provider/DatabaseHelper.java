/*
 * Opens the SQLite file norratix.db at schema version 1, containing a single download_apps table.
 * An upgrade drops that table and creates it again, so all stored rows are lost on any version
 * bump.
 */
package com.norratix.wearaday.plugin.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private Context context = null;

    public DatabaseHelper(Context context) {
        super(context, "norratix.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // order is double-quoted because it is an SQL keyword.
            db.execSQL("Create table download_apps (_id INTEGER PRIMARY KEY,\"order\" INTEGER,enable BOOLEAN,name_cn TEXT,name_en TEXT,pkg TEXT,download_url TEXT,version_code INTEGER,version_name TEXT,file_size INTEGER,summary TEXT,logo_url TEXT);");
        } catch (Exception e) {
            // Any failure here is rethrown as an Error, which aborts opening the database.
            throw new Error(e.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS download_apps;");
        onCreate(db);
    }
}
