/*
 * Reads and writes values as Gson JSON strings in the app's private SharedPreferences file, which
 * is named after the package. A null context or key makes every method return null or do nothing
 * without touching storage. load and get are the same read, and save and put are the same write.
 * Writes use commit, which blocks until the file is written, and the boolean it returns is
 * dropped.
 */
package com.norratix.wearaday.persistent.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class PreferenceStore<T> {
    public static <T> T load(Context context, String key,  Class clazz) {
        Gson gson = new Gson();
        T data = null;
        if (context == null | key == null | clazz==null) return null;
        SharedPreferences shps = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // An absent key and a stored empty string both give "", so both read back as null.
        String content = shps.getString(key, "");

            if(content==null || content.equals("")) return null;
                // Deserialises straight into clazz, so reading a key that was written from another
                // type can throw or leave fields unset.
                data = (T) gson.fromJson(content, clazz);
        return data;
    }

    public static <T> T save(Context context, String key, T data) {
        Gson gson = new Gson();
        if (context == null | key == null) return null;
        // Null data serialises to the text "null", which a later load parses back to null.
        String json =gson.toJson(data);
        SharedPreferences shps = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shps.edit();
        edit.putString(key, json);
        edit.commit();
        return null;
    }

    public static <T> T get(Context context, String key, Class clazz) {
        Gson gson = new Gson();
        T data = null;
        if (context == null | key == null | clazz==null) return null;
        SharedPreferences shps = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String content = shps.getString(key, "");
        if (content == null || content.equals("")) return null;
        data = (T) gson.fromJson(content, clazz);
        return data;
    }

    public static <T> T put(Context context, String key, T data) {
        Gson gson = new Gson();
        if (context == null | key == null ) return null;
        String json = gson.toJson(data);
        SharedPreferences shps = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shps.edit();
        edit.putString(key, json);
        edit.commit();
        return null;
    }
    public static void remove(Context context, String key) {
        if (context == null | key == null ) return;
        SharedPreferences shps = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shps.edit();
        edit.remove(key);
        // Removing a key that is not present still commits and changes nothing.
        edit.commit();
    }
}
