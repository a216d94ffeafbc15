package com.norratix.wearaday.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;
import com.norratix.model.DataMapRequest;
import com.norratix.wearaday.sync.UserLoginCallback;
import com.norratix.wearaday.sync.WatchSyncCallback;
import com.norratix.wearaday.utils.EventBusProvider;
import com.norratix.wearaday.utils.WatchSyncUtils;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.Subscribe;

/**
 * Binder service for plugins and other apps (com.norratix.wearaday.sync.IWatchSyncService): WatchSyncBinder
 * sends their requests to the watch, and the callbacks they hand in are kept here until WatchActionReceiver
 * or the watch's music list answers them. Phone battery and clock changes go to the watch as well.
 */
public class RemoteWatchSyncService extends Service {
    GoogleApiClient apiClient;
    Context context;
    Gson gson = new Gson();
    WatchSyncCallback watchFaceSender;
    WatchSyncCallback appSender;
    WatchSyncCallback weatherSender;
    WatchSyncCallback musicSender;
    WatchSyncCallback connectionSender;
    UserLoginCallback loginCallback;
    /**
     * Music callbacks by music id; the music refresh broadcast answers them.
     */
    Map<Integer, WatchSyncCallback> musicSendersById = new HashMap<>();
    /**
     * Callbacks for deleted music, keyed by delete_music_key.
     */
    Map<Integer, WatchSyncCallback> callbacksById = new HashMap<>();
    private SystemStateReceiver systemStateReceiver;
    private WatchActionReceiver watchActionReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        apiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API)
                .addConnectionCallbacks(new WatchConnectionCallbacks(this)).build();
        // Connects asynchronously; WatchConnectionCallbacks hears when the client is ready.
        apiClient.connect();
        systemStateReceiver = new SystemStateReceiver(this);
        // BATTERY_CHANGED is delivered only to receivers registered in code, so this filter must
        // be registered here.
        IntentFilter systemFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        systemFilter.addAction(Intent.ACTION_TIME_CHANGED);
        systemFilter.addAction(Intent.ACTION_DATE_CHANGED);
        registerReceiver(systemStateReceiver, systemFilter);
        watchActionReceiver = new WatchActionReceiver(this);
        IntentFilter actionFilter = new IntentFilter("com.wearaday.action.face.receiver");
        actionFilter.addAction("com.norratix.wearaday.action.app.manager.callback");
        actionFilter.addAction("com.wearaday.action.plugin.getWeatherInfo");
        actionFilter.addAction("com.wearaday.action.user.login.success");
        actionFilter.addAction("com.wearaday.action.user.login.error");
        actionFilter.addAction("com.action.sync.musicrefresh");
        registerReceiver(watchActionReceiver, actionFilter);
        EventBusProvider.getEventBus().register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new WatchSyncBinder(this);
    }

    /** Sends the face a plugin picked to the watch. */
    void sendDataMap(DataMapRequest request) {
        WatchSyncUtils.sendFaceRes(request, apiClient);
    }

    /** The phone's battery level in percent, as the watch takes it. */
    DataMapRequest buildBatteryRequest() {
        // A null receiver returns the last sticky battery intent without listening for more.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        DataMapRequest request = new DataMapRequest("/norratix_battery_main", "com.norratix.launcher");
        // Level scaled to percent: level 45 at scale 50 gives 45 * 100 / 50 = 90. Without a sticky
        // intent, 0 is sent.
        request.putInt("battery", battery == null ? 0 : battery.getIntExtra("level", 0) * 100 / battery.getIntExtra("scale", 100));
        return request;
    }

    /** The watch's music list, which WatchService posts, answers the plugin that asked for it. */
    @Subscribe
    public void onEvent(DataMapRequest event) throws RemoteException {
        // Only the music list path is passed on, and only after a plugin has asked for the list.
        if (musicSender != null && "/main_music_sync_list_mobile_path".equals(event.getString("path"))) {
            musicSender.onDataChanged(event);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters everything onCreate registered.
        EventBusProvider.getEventBus().unregister(this);
        unregisterReceiver(systemStateReceiver);
        unregisterReceiver(watchActionReceiver);
        apiClient.disconnect();
        super.onDestroy();
    }
}
