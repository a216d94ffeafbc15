/*
 * Runs HomeFragment.installPluginIfNeeded for the first plugin on a worker thread, then refreshes
 * the fragment's adapters on the main thread; a null array or null first plugin skips the install,
 * but the refresh still happens.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.plugin.bean.PluginInfo;

class PluginApplyTask extends AsyncTask<PluginInfo, Integer, Void> {

    final HomeFragment fragment;

    PluginApplyTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(PluginInfo... plugins) {
        if (plugins == null || plugins[0] == null) {
            return null;
        }
        PluginInfo plugin = plugins[0];
        fragment.installPluginIfNeeded(plugin);
        return null;
    }

   protected void onPostExecute(Void result) {
        fragment.notifyAdapters();
    }
}
