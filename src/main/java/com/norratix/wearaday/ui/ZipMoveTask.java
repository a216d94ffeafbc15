/*
 * Copies the bundled plugin.zip asset into the plugin directory in the background, then starts
 * UnzipTask on the thread pool to extract it.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.AppStorage2;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;

class ZipMoveTask extends AsyncTask<Void, Integer, Void> {

    final HomeFragment fragment;

    ZipMoveTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Logger.e("  " + "MoveToSdcardTask" + " file=" + new File(AppStorage2.getPluginDir()).exists());
        try {
            String targetPath = AppStorage2.getPluginDir() + File.separator
                    + "plugin.zip";
            File temp = new File(targetPath);
            // deleteOnExit only marks the file for removal when the virtual machine exits; the
            // copy on the next line still writes it now.
            temp.deleteOnExit();
            fragment.pluginHelper.copyAssetToFile(fragment.activity, "plugin.zip", targetPath);
        } catch (IOException e) {
            Logger.e("  " + "MoveToSdcardTask" + " IOException");
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        Logger.e("  " + "MoveToSdcardTask" + " Unzip start");
        // UnzipTask starts even when the copy failed with an IOException.
        new UnzipTask(fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
