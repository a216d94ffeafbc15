package com.norratix.util;

import android.util.Base64;

/**
 * Turns raw bytes (inline files, bitmaps) into text that fits a DataMapRequest value, and back.
 * The text is Base64.
 */
public class ByteCodec {

    public static String encode(byte[] bytes) {
        // DEFAULT breaks lines every 76 characters; decode with DEFAULT accepts them.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Returns null when the text is not Base64.
     */
    public static byte[] decode(String text) {
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // Malformed input gives null instead of throwing.
            return null;
        }
    }
}
