/*
 * Reads, writes and deletes LocalApp and VibrationApp records in the SQLite-backed
 * PersistentStore, keying single-record operations on the packagename column. Each lookup by
 * package builds its WHERE clause by putting the escaped package name inside single quotes. List
 * reads turn a null result into an empty list, so callers can iterate without a null check.
 */
package com.norratix.wearaday.utils;

import android.content.Context;

import com.norratix.wearaday.bean.LocalApp;
import com.norratix.wearaday.bean.VibrationApp;
import com.norratix.wearaday.persistent.PersistentStore;
import com.norratix.wearaday.persistent.StorageType;

import java.util.ArrayList;

public class AppStorage {


    public static ArrayList<LocalApp> getLocalApps() {

        ArrayList<LocalApp> localApps = (ArrayList<LocalApp>) PersistentStore.get(LocalApp.class, StorageType.SQL_LITE, false);
        if (localApps == null)
            return new ArrayList<>();
        return localApps;
    }


    /**
     * The context argument is not used; the object goes to SQLite storage whatever its type.
     */
    public static void saveObject(Context context, Object object) {

        PersistentStore.save(object, StorageType.SQL_LITE);

    }

    public static void removeLocalApp(String packageName) {
        PersistentStore.remove(LocalApp.class, "packagename = '" + escape(packageName) + "'", StorageType.SQL_LITE);
    }

    public static ArrayList<VibrationApp> getVibrationApps() {
        ArrayList<VibrationApp> array = (ArrayList<VibrationApp>) PersistentStore.get(VibrationApp.class, StorageType.SQL_LITE, false);
        if (array == null)
            return new ArrayList<>();
        return array;
    }

    public static void removeVibrationApp(String packageName) {
        PersistentStore.remove(VibrationApp.class, "packagename = '" + escape(packageName) + "'", StorageType.SQL_LITE);
    }

    public static String getLocalAppName(String packageName) {
        // With the last flag true the query result is cast to String, so query must return a
        // String or null here or the cast throws ClassCastException.
        return (String) PersistentStore.query(LocalApp.class, "packagename = '" + escape(packageName) + "'", null, StorageType.SQL_LITE, true);
    }

    public static boolean hasLocalApp(String packageName) {
        // Only whether query returns non-null matters; the clause is the same as in
        // getLocalAppName but the flag is false.
        return PersistentStore.query(LocalApp.class, "packagename = '" + escape(packageName) + "'", null, StorageType.SQL_LITE, false) != null;
    }

    public static String getVibrationAppName(String packageName) {
        return (String) PersistentStore.query(VibrationApp.class, "packagename = '" + escape(packageName) + "'", null, StorageType.SQL_LITE, true);
    }

    // Doubles single quotes so the value stays inside the SQL string literal.
    private static String escape(String value) {
        // For example, o'k becomes o''k. A null name passes through, and the caller's string
        // concatenation then writes it as the text null, giving packagename = 'null'.
        return value == null ? null : value.replace("'", "''");
    }

}
