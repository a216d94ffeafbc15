/*
 * Keeps process-wide values as Gson JSON strings in one static LinkedHashMap. Each read
 * deserialises a fresh copy, so changes to a returned object never reach the cache. get and load
 * behave the same, and so do store and put except for null keys.
 */
package com.norratix.wearaday.persistent.memory;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.UUID;

public class MemoryCache {
    public static LinkedHashMap<String, String> cache = new LinkedHashMap<String, String>();

    public static <T> T remove(String key){
        // Returns the stored JSON string itself, not a deserialised object.
        return (T)cache.remove(key);
    }
    public static <T> T get(String key, Class clazz){
        // A missing key gives a null string, which Gson turns into a null result.
        String json = cache.get(key);
        Gson gson = new Gson();
        T data = (T)gson.fromJson(json,clazz);
        return data;
    }
    public static <T> T put(String key, T data){
        // A null key is replaced by a random UUID that is not handed back, so that entry cannot be
        // read back by key.
        if(key==null)key= UUID.randomUUID().toString();
        Gson gson = new Gson();
        String json = gson.toJson(data);
        cache.put(key, json);
        return null;
    }
    public static <T> T load(String key, Class clazz){
        String json = cache.get(key);
        Gson gson = new Gson();
        T data = (T)gson.fromJson(json,clazz);
        return data;
    }
    public static <T> T store(String key, T data){
        Gson gson = new Gson();
        String json = gson.toJson(data);
        cache.put(key, json);
        return null;
    }
}
