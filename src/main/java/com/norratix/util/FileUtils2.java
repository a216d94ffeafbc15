package com.norratix.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Whole-file byte I/O for files carried inside a DataMapRequest. The app's
 * com.norratix.wearaday.utils.FileUtils2 extends this class.
 */
public class FileUtils2 {

    /**
     * Writes the bytes to a file of that name in the store's temp dir, replacing any old one.
     */
    public static File writeBytesToFile(byte[] bytes, String name) {
        File dir = Environment.getExternalStoragePublicDirectory("/EXAMPLECO/store/file/temp/");
        // The result of mkdirs is not checked; if the directory is missing, the open below throws
        // and null is returned.
        dir.mkdirs();
        File file = new File(dir, name);
        try {
            FileOutputStream output = new FileOutputStream(file);
            output.write(bytes);
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write removes the partial file, so a non-null result is always a complete
            // write.
            file.delete();
            return null;
        }
        return file;
    }

    public static byte[] readFileBytes(String path) {
        byte[] buffer = null;
        // A path naming a directory passes exists(), but the open throws, so null is returned.
        File file = new File(path);
        if (file.exists()) {
            try {
                FileInputStream input = new FileInputStream(path);
                // available() is used as the file size and one read() fills the array, so a short
                // read leaves trailing zeros. Returns null if the file is missing or an exception
                // is thrown.
                int length = input.available();
                byte[] data = new byte[length];
                input.read(data);
                input.close();
                buffer = data;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return buffer;
    }
}
