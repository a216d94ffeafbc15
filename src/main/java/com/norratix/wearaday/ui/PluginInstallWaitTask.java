package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.os.RemoteException;

import com.norratix.wearaday.plugin.bean.PluginInfo;

class PluginInstallWaitTask extends AsyncTask<PluginInfo, Integer, Void> {

    final HomeFragment activity;

    PluginInstallWaitTask(HomeFragment activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(PluginInfo... plugins) {
        // plugins[0] is read without a length check, so an empty argument array throws here.
        if (plugins != null && plugins[0] != null) {
            PluginInfo plugin = plugins[0];
            try {
                activity.checkPluginUpdate(activity.activity, plugin);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // wait until the fragment's views are ready
        while (!activity.viewCreated) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

   protected void onPostExecute(Void result) {
        activity.notifyAdapters();
    }
}
