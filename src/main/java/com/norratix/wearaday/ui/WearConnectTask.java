/*
 * Finishes the plugin catalog load and then starts the watch connection. In the background it
 * calls categorizePlugins and sortPlugins, sends message 100 to deviceSwitcher, checks the given
 * plugin list for updates, and waits for the fragment's views. On the main thread it refreshes the
 * adapters, hides loading, schedules the delayed load, and then connects according to the device's
 * transport type.
 */
package com.norratix.wearaday.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.RemoteException;

import com.norratix.android.gms.client.TransportClient;
import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.persistent.bean.WearableDeviceInfo;
import com.norratix.wearaday.plugin.bean.PluginInfo;
import com.norratix.wearaday.service.ZWearWatchService;
import com.norratix.wearaday.utils.WatchSyncUtils;
import com.google.android.gms.wearable.Wearable;
import com.orhanobut.logger.Logger;

import java.util.List;

class WearConnectTask extends AsyncTask<List<PluginInfo>, Integer, Void> {

    final HomeFragment fragment;

    WearConnectTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @SafeVarargs
    @Override
    protected final Void doInBackground(List<PluginInfo>... lists) {
        // With a null list the plugin steps are skipped, but the wait and every main-thread step
        // still run.
        if (lists != null && lists[0] != null) {
            List<PluginInfo> installedPlugins = lists[0];
            try {
                fragment.categorizePlugins();
                fragment.sortPlugins();
                // Message 100 goes out before the update check starts, so its handling does not
                // wait for checkPluginsUpdate.
                fragment.deviceSwitcher.sendEmptyMessage(100);
                fragment.checkPluginsUpdate(fragment.activity, installedPlugins);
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
        fragment.hideLoading();
        fragment.scheduleDelayedLoad();
        //start connection to watch if needed
        if (AppContext.getInstance().getDeviceInfo() == null) {
            // Without device info the UI steps above have already run, and no connection is
            // attempted.
            return;
        }
        Logger.e("Device transType = " + AppContext.getInstance().getDeviceInfo().getXfeType());
        if (AppContext.getInstance().getDeviceInfo().getXfeType() == WearableDeviceInfo.XFE_TYPE_ANDROID_WEAR) {
            // The fragment is removed and then added again as node listener, so each run
            // re-registers it once.
            if (fragment.googleApiClient != null) {
                Wearable.NodeApi.removeListener(fragment.googleApiClient, fragment);
                Wearable.NodeApi.addListener(fragment.googleApiClient, fragment);
            }
        } else if (AppContext.getInstance().getDeviceInfo().getXfeType() == WearableDeviceInfo.XFE_TYPE_ZWEAR) {
            // Device types other than Android Wear and ZWear get no connection step.
            TransportClient client = TransportClient.getInstance();
            boolean isConnected = client.isConnected();

            Logger.e(" zwear start connect isConnected=" + isConnected);
            // The ZWear service is started in both cases; an already connected client only
            // requests watch info, otherwise connectWatch begins a connection.
            fragment.activity.startService(new Intent(fragment.activity, ZWearWatchService.class));
            if (isConnected) {
                WatchSyncUtils.sendWatchInfoRequest();
            } else {
                fragment.connectWatch();
            }
        }
    }
}
