/*
 * Checks one plugin for an update in the background, then holds the worker thread until the
 * fragment's viewCreated flag turns true, and only then refreshes the adapters on the main thread.
 * A null plugin skips the check but still waits and refreshes.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.os.RemoteException;

import com.norratix.wearaday.plugin.bean.PluginInfo;

class PluginInstallWaitTask extends AsyncTask<PluginInfo, Integer, Void> {

    final HomeFragment fragment;

    PluginInstallWaitTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(PluginInfo... plugins) {
        if (plugins != null && plugins[0] != null) {
            PluginInfo plugin = plugins[0];
            try {
                fragment.checkPluginUpdate(fragment.activity, plugin);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // wait until the fragment's views are ready
        while (!fragment.viewCreated) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

   protected void onPostExecute(Void result) {
        fragment.notifyAdapters();
    }
}
