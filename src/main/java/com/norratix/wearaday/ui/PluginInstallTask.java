package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.os.RemoteException;

import com.norratix.wearaday.plugin.bean.PluginInfo;

class PluginInstallTask extends AsyncTask<PluginInfo, Integer, Void> {

    final HomeFragment activity;

    PluginInstallTask(HomeFragment activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(PluginInfo... plugins) {
        // With no plugin given, the task does nothing but still refreshes the adapters afterwards.
        if (plugins == null || plugins.length <= 0) {
            return null;
        }
        PluginInfo plugin = plugins[0];
        try {
            // The package is uninstalled, then dropped from the grids; if the removal throws, it
            // stays listed.
            activity.pluginHelper.uninstallPackage(plugin.getPkg());
            activity.removePlugin(plugin);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

   protected void onPostExecute(Void result) {
        activity.notifyAdapters();
    }
}
