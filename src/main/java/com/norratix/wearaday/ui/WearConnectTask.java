package com.norratix.wearaday.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.RemoteException;

import com.norratix.android.gms.client.TransportClient;
import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.plugin.bean.PluginInfo;
import com.norratix.wearaday.service.ZWearWatchService;
import com.norratix.wearaday.utils.WatchSyncUtils;
import com.google.android.gms.wearable.Wearable;
import com.orhanobut.logger.Logger;

import java.util.List;

class WearConnectTask extends AsyncTask<List<PluginInfo>, Integer, Void> {

    final HomeFragment activity;

    WearConnectTask(HomeFragment activity) {
        this.activity = activity;
    }

    @SafeVarargs
    @Override
    protected final Void doInBackground(List<PluginInfo>... lists) {
        // lists[0] is read without a length check, so an empty argument array throws here.
        if (lists != null && lists[0] != null) {
            List<PluginInfo> installedPlugins = lists[0];
            try {
                // The plugins are categorized and sorted before message 100 is sent, so the UI
                // refresh it triggers sees the ordered lists.
                activity.categorizePlugins();
                activity.sortPlugins();
                activity.deviceSwitcher.sendEmptyMessage(100);
                activity.checkPluginsUpdate(activity.activity, installedPlugins);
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
        activity.hideLoading();
        activity.scheduleDelayedLoad();
        //start connection to watch if needed
        if (AppContext.getInstance().getDeviceInfo() == null) {
            return;
        }
        Logger.e("Device transType = " + AppContext.getInstance().getDeviceInfo().getXfeType());
        // Transport type 0 connects through Wearable node events, and type 1 through the
        // TransportClient service; any other type connects nothing.
        if (AppContext.getInstance().getDeviceInfo().getXfeType() == 0) {
            if (activity.googleApiClient != null) {
                // The listener is removed before it is added, so repeated runs do not register it
                // twice.
                Wearable.NodeApi.removeListener(activity.googleApiClient, activity);
                Wearable.NodeApi.addListener(activity.googleApiClient, activity);
            }
        } else if (AppContext.getInstance().getDeviceInfo().getXfeType() == 1) {
            TransportClient client = TransportClient.getInstance();
            boolean isConnected = client.isConnected();

            Logger.e(" zwear start connect isConnected=" + isConnected);
            // The watch service is started either way, and a connected client only needs a watch
            // info request.
            activity.activity.startService(new Intent(activity.activity, ZWearWatchService.class));
            if (isConnected) {
                WatchSyncUtils.sendWatchInfoRequest();
            } else {
                activity.connectWatch();
            }
        }
    }
}
