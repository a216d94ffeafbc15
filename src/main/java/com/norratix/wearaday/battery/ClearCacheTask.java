/*
 * Empties the watch's download and cache folders on a background thread, deleting files and
 * subfolders depth-first, and logs when done; the two top folders themselves are kept.
 */
package com.norratix.wearaday.battery;

import android.content.Context;
import android.os.AsyncTask;

import com.norratix.wearaday.watch.ResourceUtils;
import com.orhanobut.logger.Logger;

import java.io.File;

/**
 * The phone's "clear cache" on the watch: empties the watch side's download and cache folders.
 */
public class ClearCacheTask extends AsyncTask<Void, Void, Void> {
    final Context context;

    public ClearCacheTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        clear(new File(ResourceUtils.getDownloadDir()));
        clear(new File(ResourceUtils.getCacheDir()));
        Logger.e("ClearCacheTask cache cleared");
        return null;
    }

    private static void clear(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Recurse before deleting, because a folder can only be deleted once it is empty;
                // a plain file lists as null, so recursion stops there.
                clear(f);
                f.delete();
            }
        }
    }
}
