package com.norratix.wearaday.battery;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import java.io.File;

/**
 * The cleaner's memory side: the watch's memory, the background processes of other apps, and the
 * media store's image thumbnails (rows and files).
 */
public class MemoryUtil {
    /**
     * Any other type value selects the available memory.
     */
    static final int TOTAL = 2;

    /** Total memory for type TOTAL, else the memory available, in bytes. */
    public static long getTotalMemory(Context context, int type) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // In bytes, unlike FileUtil.getMemSize, which gives KB.
        return type == TOTAL ? info.totalMem : info.availMem;
    }

    /** Ends the background processes of the other apps. */
    public static void releaseMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null list means there are no processes to go through, so nothing is ended.
        if (am.getRunningAppProcesses() == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            // Larger importance values mean less important, so only processes below visible are
            // ended. The app's own package is always spared.
            if (process.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE && process.pkgList != null) {
                for (String pkg : process.pkgList) {
                    if (!pkg.equals(context.getPackageName())) {
                        am.killBackgroundProcesses(pkg);
                    }
                }
            }
        }
    }

    /** Removes every image thumbnail. */
    public static void clean(ContentResolver resolver) {
        clean(resolver, 0);
    }

    /** Removes the image thumbnails but the newest keep ones. */
    public static void clean(ContentResolver resolver, int keep) {
        Uri uri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
        // Newest first by _ID, so positions 0 to keep-1 survive. For keep 3 and 10 rows, the rows
        // at positions 3 to 9 are removed.
        Cursor cursor = resolver.query(uri, new String[]{BaseColumns._ID, MediaStore.Images.Thumbnails.DATA}, null, null, BaseColumns._ID + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            // A keep of 0 or less removes every row.
            if (cursor.getPosition() >= keep) {
                // A row may have no file path. The file is deleted before its row.
                if (cursor.getString(1) != null) {
                    new File(cursor.getString(1)).delete();
                }
                resolver.delete(uri, BaseColumns._ID + "=?", new String[]{cursor.getString(0)});
            }
        }
        cursor.close();
    }
}
