/*
 * Extracts plugin.zip from the plugin directory into that same directory in the background, then
 * calls fetchPlugins on the main thread; a failed extraction is only printed, so fetchPlugins runs
 * either way.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.AppStorage2;
import com.norratix.wearaday.utils.ZipUtils;

import java.io.File;
import java.io.IOException;

class UnzipTask extends AsyncTask<Void, Integer, Void> {

    final HomeFragment fragment;

    UnzipTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // This is the same path ZipMoveTask copies the bundled archive to before it starts
            // this task.
            String targetPath = AppStorage2.getPluginDir() + File.separator
                    + "plugin.zip";
            File temp = new File(targetPath);
            ZipUtils.unzip(temp.getAbsolutePath(), AppStorage2.getPluginDir());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        fragment.fetchPlugins();
    }
}
