package com.norratix.wearaday;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The watch side's database behind WearProvider: one row a received music chunk, and the step and
 * heart-rate records kept until the phone has them (columns as in bean.HealthColumnString).
 */
class WearDatabase extends SQLiteOpenHelper {

    WearDatabase(Context context) {
        // Version 1. Changing any table below needs a higher version and work in onUpgrade.
        super(context, "wear.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One row per chunk, so a song's chunk count is its row count for that music_id.
        db.execSQL("CREATE TABLE watch_music (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, music_id TEXT, uuid TEXT)");
        // Dates are INTEGER columns, read back with getLong.
        db.execSQL("CREATE TABLE wear_health_step (_id INTEGER PRIMARY KEY AUTOINCREMENT, userid TEXT, wearid TEXT,"
                + " issubmit INTEGER, standarddate INTEGER, storedate INTEGER, step INTEGER, totalstep INTEGER)");
        db.execSQL("CREATE TABLE wear_health_heart_rate (_id INTEGER PRIMARY KEY AUTOINCREMENT, userid TEXT, wearid TEXT,"
                + " issubmit INTEGER, heartdate INTEGER, heartrate INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
