/*
 * Stand-in for LiteOrm (com.litesuits.orm), which no registry serves: where the database lives.
 */
package com.litesuits.orm.db;

import android.content.Context;

public class DataBaseConfig {
    public final Context context;
    public final String dbName;
    public boolean debugged;
    public int dbVersion = 1;
    public Object onUpdateListener;

    public DataBaseConfig(Context context, String dbName) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dbName = dbName;
    }
}
