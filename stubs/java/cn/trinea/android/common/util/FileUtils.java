/*
 * Stand-in for trinea android-common's FileUtils (cn.trinea.android.common.util), which no registry serves:
 * the member its callers use, a file size as text in B, KB, MB or GB.
 */
package cn.trinea.android.common.util;

import java.util.Locale;

public class FileUtils {
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
