/*
 * Wraps a HashMap of ints, longs, strings, booleans and encoded bytes so it can cross process
 * boundaries as a Parcelable: writeToParcel writes the whole map and the Parcel constructor,
 * reached through CREATOR, reads it back. Files travel inline: putFile stores the file's name
 * under "putFileName" and its bytes, turned to text by ByteCodec, under "file". On the receiving
 * side writeFile decodes those bytes to disk and puts the path in their place. Typed getters
 * return a default when the key is missing or holds another type.
 */
package com.norratix.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.norratix.util.ByteCodec;
import com.norratix.util.FileUtils2;

import java.io.File;
import java.util.HashMap;

public class DataMapRequest implements Parcelable {
    /**
     * Android finds CREATOR by this exact name when unmarshalling; DataMapRequestCreator builds
     * instances through the Parcel constructor.
     */
    public static final Creator<DataMapRequest> CREATOR = new DataMapRequestCreator();
    private HashMap<String, Object> dataMap;

    public DataMapRequest() {
        dataMap = new HashMap<>();
    }

    protected DataMapRequest(Parcel in) {
        // Must mirror writeToParcel, which writes the whole map with writeMap.
        dataMap = in.readHashMap(HashMap.class.getClassLoader());
    }

    public DataMapRequest(String path, String packageName) {
        dataMap = new HashMap<>();
        dataMap.put("path", path);
        dataMap.put("packageName", packageName);
    }

    private void putBytes(String key, byte[] bytes) {
        // Bytes are kept as encoded text, so getBytes and writeFile must decode them with the same
        // ByteCodec.
        dataMap.put(key, ByteCodec.encode(bytes));
    }

    private String getPutFileName() {
        Object obj = dataMap.get("putFileName");
        if (obj != null) {
            return String.valueOf(obj);
        }
        // An empty string when no file was attached; writeFile passes it on as the file name.
        return "";
    }

    private void setPutFileName(String name) {
        dataMap.put("putFileName", name);
    }

    public HashMap<String, Object> getDataMap() {
        return dataMap;
    }

    public void putInt(String key, int data) {
        dataMap.put(key, data);
    }

    public void putLong(String key, long data) {
        dataMap.put(key, data);
    }

    public void putString(String key, String data) {
        dataMap.put(key, data);
    }

    public void putBoolean(String key, boolean data) {
        dataMap.put(key, data);
    }

    public void setDataMap(HashMap<String, Object> dataMap) {
        this.dataMap = dataMap;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public int getInt(String key, int defaultValue) {
        Object object = dataMap.get(key);
        if (object != null) {
            try {
                // The cast unboxes only an Integer, so a Long stored by putLong throws
                // ClassCastException and the default is kept: putLong("n", 5L) then getInt("n", 7)
                // returns 7.
                defaultValue = (int) object;
            } catch (ClassCastException e) {
            }
        }
        return defaultValue;
    }

    public String getFilePath(String key) {
        Object obj = dataMap.get("file");
        if (obj != null) {
            return String.valueOf(obj);
        }
        return "";
    }

    /**
     * Turns the inline encoded file back into a file on disk and replaces the "file" entry with
     * its absolute path, or drops it when the write fails. After this, getFilePath returns a path
     * (or "") rather than encoded bytes.
     */
    public void writeFile() {
        Object obj = dataMap.get("file");
        if (obj != null) {
            byte[] bytes = ByteCodec.decode(String.valueOf(obj));
            // When decoding yields null, the encoded entry is left in place.
            if (bytes != null) {
                File file = FileUtils2.writeBytesToFile(bytes, getPutFileName());
                dataMap.remove("file");
                if (file != null) {
                    dataMap.put("file", file.getAbsolutePath());
                    Log.e("DataMap", "writeFile Method file path = " + file.getAbsolutePath());
                }
            }
        }
    }

    public void putFile(String key, String path) {
        File file = new File(path);
        Log.e("ZL", "file = " + file.getAbsolutePath());
        // A missing file leaves the map unchanged; only a stack trace is printed.
        if (file.exists()) {
            setPutFileName(file.getName());
            putBytes("file", FileUtils2.readFileBytes(path));
        } else {
            try {
                throw new Exception("file not exist !");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object object = dataMap.get(key);
        if (object != null) {
            try {
                // A value of another type, such as the String "true", keeps the default.
                defaultValue = (boolean) object;
            } catch (ClassCastException e) {
            }
        }
        return defaultValue;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public String getString(String key) {
        String value = null;
        Object object = dataMap.get(key);
        if (object != null) {
            try {
                // Returns null, not "", when the key is absent or its value is not a String.
                value = (String) object;
            } catch (ClassCastException e) {
            }
        }
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public byte[] getBytes(String key) {
        byte[] value = null;
        Object object = dataMap.get(key);
        if (object != null) {
            try {
                value = ByteCodec.decode(String.valueOf(object));
            } catch (ClassCastException e) {
            }
        }
        return value;
    }

    @Override
    public int hashCode() {
        return dataMap.hashCode() * 29;
    }

    @Override
    public String toString() {
        return dataMap.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeMap(dataMap);
    }
}
