/*
 * Uninstalls one plugin's package on a worker thread, removes the plugin from the fragment's
 * lists, and refreshes the adapters on the main thread.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.os.RemoteException;

import com.norratix.wearaday.plugin.bean.PluginInfo;

class PluginUninstallTask extends AsyncTask<PluginInfo, Integer, Void> {

    final HomeFragment fragment;

    PluginUninstallTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(PluginInfo... plugins) {
        // A null or empty array skips straight to the refresh; only the first plugin is handled,
        // so each further plugin needs its own task.
        if (plugins == null || plugins.length <= 0) {
            return null;
        }
        PluginInfo plugin = plugins[0];
        try {
            // The package is uninstalled, then dropped from the grids; if the removal throws, it
            // stays listed.
            fragment.pluginHelper.uninstallPackage(plugin.getPkg());
            fragment.removePlugin(plugin);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

   protected void onPostExecute(Void result) {
        fragment.notifyAdapters();
    }
}
