/*
 * Formats millisecond timestamps as date strings in the device's default time zone, and reports
 * the day a file was last modified.
 */
package com.norratix.wearaday.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatDate(long time) {
        return formatDateWithPattern(time, "yyyy-MM-dd");
    }

    public static String formatDateWithPattern(long time, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(new Date(time));
    }

    public static String getFileDate(String path) {
        // This is returned unchanged when the path does not exist, so callers always get a
        // yyyy-MM-dd string.
        String date = "1970-01-01";
        File file = new File(path);
        if (file.exists()) {
            long time = file.lastModified();
            date = formatDate(time);
        }

        return date;
    }
}
