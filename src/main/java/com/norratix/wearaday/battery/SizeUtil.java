package com.norratix.wearaday.battery;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Folder sizes, and sizes as text (B, KB, MB or GB).
 */
public class SizeUtil {

    /** Bytes in the files under dir, at any depth. */
    public static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Recurses into subfolders. An unreadable folder counts as 0.
                size += file.isDirectory() ? getFolderSize(file) : file.length();
            }
        }
        return size;
    }

    /** For example 1536 gives "1.50KB". */
    public static String formatSize(long size) {
        DecimalFormat fmt = new DecimalFormat("0.00");
        // Below 1024 bytes the size shows whole, with no decimals. For example, 5242880 gives
        // "5.00MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return fmt.format(size / 1024d) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return fmt.format(size / (1024d * 1024)) + "MB";
        }
        return fmt.format(size / (1024d * 1024 * 1024)) + "GB";
    }
}
