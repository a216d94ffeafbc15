/*
 * Routes every read, write and delete to one of three backends chosen by StorageType:
 * SharedPreferences (PreferenceStore), an in-memory map (MemoryCache) or a LiteOrm database
 * (DatabaseStore). Preference and memory calls are keyed by a string. Database calls use clazz
 * plus optional where and orderBy clauses. The static liteOrm handle is set by initDatabase and
 * read by DatabaseStore, so initDatabase must run before any SQL_LITE call. Read methods can
 * return the result as Gson JSON text instead of the object when isJson is set.
 */
package com.norratix.wearaday.persistent;

import android.content.Context;

import com.norratix.wearaday.persistent.memory.MemoryCache;
import com.norratix.wearaday.persistent.store.DatabaseStore;
import com.norratix.wearaday.persistent.store.PreferenceStore;
import com.google.gson.Gson;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;

import java.util.List;

public class PersistentStore {

    /**
     * Shared LiteOrm handle read by DatabaseStore. It stays null until initDatabase runs, and
     * while it is null every SQL_LITE read yields null and every write or delete is skipped.
     */
    public static LiteOrm liteOrm = null;

    /**
     * Delegates to query with no where or order clause, so for SQL_LITE it reads every row of
     * clazz's table as a List. defaultValue comes back whenever that result is null, for example
     * on a missing preference key, a null context, an empty table or an uninitialised database.
     */
    public static <T> T getOrDefault(Context context,Class clazz, String key, T defaultValue, StorageType type, boolean isJson) {

        T resultData = query(context,clazz, key, null, null, type, isJson);
        if (resultData != null) {
            return resultData;
        }
        return defaultValue;
    }

    /**
     * Each backend uses only its own arguments: key for SHARED_PREFERENCES and MEMORY, where and
     * orderBy for SQL_LITE. For SQL_LITE the result is a List of rows rather than one object.
     */
    public static <T> T query(Context context, Class clazz, String key, String where, String orderBy, StorageType type, boolean isJson) {
        Object resultData = null;
        switch (type) {
            case SHARED_PREFERENCES:
                resultData = PreferenceStore.get(context, key, clazz);
                break;
            case SQL_LITE:
                resultData =  DatabaseStore.query(clazz, where, orderBy);
                break;
            case MEMORY:
                resultData = MemoryCache.get(key, clazz);
                break;
        }

        // With isJson set, a non-null result is serialised back to Gson JSON text and returned in
        // place of the object; a null result stays null.
        if(resultData!=null && isJson){
           return (T)toJson2(resultData);
        }
        return (T)resultData;
    }
    /**
     * Same dispatch as query but through the load and queryAll entry points, so SQL_LITE returns
     * the whole table with no filter.
     */
    public static <T> T get(Context context, Class clazz, String key,  StorageType type,boolean isJson) {
        Object resultData = null;
        switch (type) {
            case SHARED_PREFERENCES:
                resultData = PreferenceStore.load(context,key,clazz);
                break;
            case SQL_LITE:
                resultData =  DatabaseStore.queryAll(clazz);
                break;
            case MEMORY:
                resultData = MemoryCache.load(key,clazz);
                break;
        }
        if(resultData!=null && isJson){
            return (T)toJson2(resultData);
        }
        return (T) resultData;
    }
    /**
     * Passes a null context and key, so the SHARED_PREFERENCES branch returns null and only
     * SQL_LITE can read anything meaningful.
     */
    public static <T> T get(Class clazz, StorageType type,boolean isJson) {
        return get(null, clazz, null, type, isJson);
    }
    /**
     * The backend result is dropped and null is always returned. key matters for preferences and
     * memory; clazz and where matter for SQL_LITE.
     */
    public static <T> T remove(Context context, String key, Class clazz, String where, StorageType type) {
        switch (type) {
            case SHARED_PREFERENCES:
                PreferenceStore.remove(context, key);
                break;
            case SQL_LITE:
                DatabaseStore.delete(clazz, where);
                break;
            case MEMORY:
                MemoryCache.remove(key);
                break;
        }

        return null;
    }

    /**
     * With a null context, the preference branch returns early without removing anything.
     */
    public static <T> T remove(Class clazz, String where, StorageType type) {
        return remove(null, null, clazz, where, type);
    }

    public static <T> T query(Class clazz, String where, String orderBy, StorageType type, boolean isJson) {
        return query(null, clazz, null, where, orderBy, type, isJson);
    }

    /**
     * Preferences and memory store the value as Gson JSON under key; SQL_LITE saves the object
     * through LiteOrm and ignores key. Returns null in every case.
     */
    public static <T> T put(Context context, String key, T data, StorageType type) {
        switch (type) {
            case SHARED_PREFERENCES:
                PreferenceStore.put(context, key, data);
                break;
            case SQL_LITE:
                DatabaseStore.save(data);
                break;
            case MEMORY:
                MemoryCache.put(key,data);
                break;
        }
        return null;
    }
    // always saved to the database, whatever the given type
    public static <T> T save(T data,StorageType type){
        return put(null, null, data, StorageType.SQL_LITE);
    }
    /**
     * Serialises with a fresh Gson and returns the JSON String cast to T, so callers receive a
     * String whatever T is.
     */
    public static <T> T toJson2(T data){
        Gson gson = new Gson();
        String jsonString = gson.toJson(data);
        return (T)jsonString;
    }
    /**
     * Builds a cascade LiteOrm with logging on and no upgrade listener, replacing any instance
     * made by an earlier call.
     */
    public static final void initDatabase(Context context, String name, int dbVersion) {
        DataBaseConfig dBConfig = new DataBaseConfig(context, name);
        dBConfig.debugged = true; // open the log
        dBConfig.dbVersion = dbVersion; // set database version
        dBConfig.onUpdateListener = null; // set database update listener
        liteOrm = LiteOrm.newCascadeInstance(dBConfig);
    }

    /**
     * Same targets as put, but through the backends' save, insert and store entry points.
     * MemoryCache.store keeps a null key as it is, while put swaps a null key for a random UUID.
     */
    public static <T> T replace(Context context, String key, T data, StorageType type) {
        switch (type) {
            case SHARED_PREFERENCES:
                PreferenceStore.save(context, key, data);
                break;
            case SQL_LITE:
                DatabaseStore.insert(data);
                break;
            case MEMORY:
                MemoryCache.store(key, data);
                break;
        }
        return null;
    }

    /**
     * The type argument is ignored and the query always hits the database. The first row is returned,
     * as a JSON string when isJson is true; with no row the result is null.
     */
    public static <T> T getFirst(Class clazz, String where, String orderBy, StorageType type, boolean isJson){
        // DatabaseStore.query returns null for no rows, so the size check guards an empty list
        // only if one is ever returned.
        List<T> dataList =  DatabaseStore.query(clazz, where,orderBy);
        if(dataList!=null && dataList.size()>0){
            if(isJson)
                return toJson2(dataList.get(0));
            return dataList.get(0);
        }
        return null;
    }
}
