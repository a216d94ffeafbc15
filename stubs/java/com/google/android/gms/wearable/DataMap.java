/*
 * Stand-in for Google Play services' wearable API (a host program and a device): the keyed values of a
 * data item. A getter finds its type's default when the key is missing or holds another type. Written
 * from the callers.
 */
package com.google.android.gms.wearable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DataMap {
    private final HashMap<String, Object> values = new HashMap<String, Object>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putAsset(String key, Asset value) {
        values.put(key, value);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public long getLong(String key) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : 0L;
    }

    public boolean getBoolean(String key) {
        Object value = values.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public Asset getAsset(String key) {
        Object value = values.get(key);
        return value instanceof Asset ? (Asset) value : null;
    }

    /**
     * No putter here stores a byte array, so this always gives null; Play services' DataMap has
     * putByteArray.
     */
    public byte[] getByteArray(String key) {
        Object value = values.get(key);
        return value instanceof byte[] ? (byte[]) value : null;
    }

    DataMap copy() {
        DataMap copy = new DataMap();
        copy.values.putAll(values);
        return copy;
    }

    /** Same keys with the same values; byte arrays and assets compare by content. */
    boolean sameAs(DataMap other) {
        if (!values.keySet().equals(other.values.keySet())) {
            return false;
        }
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object a = entry.getValue();
            Object b = other.values.get(entry.getKey());
            if (a instanceof Asset && b instanceof Asset) {
                a = ((Asset) a).getData();
                b = ((Asset) b).getData();
            }
            boolean same = a instanceof byte[] && b instanceof byte[] ? Arrays.equals((byte[]) a, (byte[]) b)
                    : a == null ? b == null : a.equals(b);
            if (!same) {
                return false;
            }
        }
        return true;
    }
}
