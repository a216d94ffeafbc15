package com.norratix.wearaday.battery;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The cleaner's file and memory figures, and the removal of the junk files it counts: files under
 * the storage root whose names end in JUNK_EXTS, and the DCIM/.thumbnails folder's contents.
 */
public class FileUtil {
    /**
     * Matched with a case-sensitive endsWith, so "log.txt" also catches names such as
     * "applog.txt".
     */
    static final String[] JUNK_EXTS = {".log", "log.txt", ".apk"};

    /** Memory in use, in KB. */
    public static long getMemSize(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // Used memory in KB. For example, 2 GB total with 512 MB free gives (2147483648 -
        // 536870912) / 1024 = 1572864.
        return (info.totalMem - info.availMem) / 1024;
    }

    /** The paths of the files under root (at any depth) whose names end in one of exts; null if root is no folder. */
    public static List<String> findFiles(String root, String[] exts) {
        File dir = new File(root);
        // A missing root or a plain file gives null rather than an empty list, so callers must
        // check for null.
        if (!dir.isDirectory()) {
            return null;
        }
        List<String> found = new ArrayList<String>();
        collect(dir, exts, found);
        return found;
    }

    private static void collect(File dir, String[] exts, List<String> found) {
        File[] files = dir.listFiles();
        // An unreadable folder is skipped, so the rest of the search still runs.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Folders are searched but never matched by name themselves.
            if (file.isDirectory()) {
                collect(file, exts, found);
                continue;
            }
            for (String ext : exts) {
                if (file.getName().endsWith(ext)) {
                    found.add(file.getAbsolutePath());
                    // Stops at the first matching ext, so each path is listed once.
                    break;
                }
            }
        }
    }

    /** Bytes in the files findFiles finds. */
    public static long getFilesSize(String root, String[] exts) {
        long size = 0;
        List<String> files = findFiles(root, exts);
        if (files != null) {
            for (String path : files) {
                size += new File(path).length();
            }
        }
        return size;
    }

    public static long getInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to now, so daysBetween counted from it gives 0.
            return System.currentTimeMillis();
        }
    }

    /** Whole days from from to to. */
    public static int daysBetween(Date from, Date to) {
        // Integer division truncates, so 36 hours (129600000 ms) gives 1. A from later than to
        // gives a negative count.
        return (int) ((to.getTime() - from.getTime()) / (24L * 60 * 60 * 1000));
    }

    /** Deletes the junk files, when the storage is mounted. */
    public static void cleanFiles(Context context) {
        // Without mounted storage the root is unreachable, so nothing is deleted.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return;
        }
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        List<String> files = findFiles(root, JUNK_EXTS);
        if (files != null) {
            for (String path : files) {
                new File(path).delete();
            }
        }
        // Only the direct entries are deleted. A subfolder that still holds files stays, because
        // delete fails on it.
        File[] thumbs = new File(root, "DCIM/.thumbnails").listFiles();
        if (thumbs != null) {
            for (File thumb : thumbs) {
                thumb.delete();
            }
        }
    }
}
