/*
 * Empties the image loader's memory and disk caches and deletes everything under the app's cache
 * folder off the main thread, then sends the clear-finished broadcast on the main thread.
 */
package com.norratix.wearaday.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * The phone's "clear cache": empties the image loader's caches and the app's cache folder, then sends
 * the clear.finish broadcast.
 */
public class CacheClearTask extends AsyncTask<Void, Void, Void> {
    final Context context;

    public CacheClearTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        clear(context.getCacheDir());
        return null;
    }

    /**
     * Depth first: a folder is emptied before the caller deletes it, since a folder still holding
     * files is not deleted. A plain file lists as null and returns at once, and the top folder
     * itself stays.
     */
    private static void clear(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                clear(f);
                f.delete();
            }
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        BroadcastSender.sendClearFinishBroadcast(context);
    }
}
