/*
 * Implements the watch-sync binder that other processes call to push data to the watch. startSync
 * dispatches on the request's path string, and most paths forward the request to a WatchSyncUtils
 * sender over RemoteWatchSyncService's API client. Several paths also store the caller's
 * WatchSyncCallback on the service so that a later broadcast, handled by WatchActionReceiver, can
 * answer it. A newer call replaces the callback held for the same path or id.
 */
package com.norratix.wearaday.service;

import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

import com.norratix.model.DataMapRequest;
import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.persistent.bean.MusicInfo;
import com.norratix.wearaday.sync.UserLoginCallback;
import com.norratix.wearaday.sync.WatchSyncCallback;
import com.norratix.wearaday.sync.WatchSyncServiceStub;
import com.norratix.wearaday.ui.UserLoginActivity;
import com.norratix.wearaday.utils.AppUtils;
import com.norratix.wearaday.utils.BroadcastSender;
import com.norratix.wearaday.utils.WatchSyncUtils;
import com.orhanobut.logger.Logger;

class WatchSyncBinder extends WatchSyncServiceStub {

    final RemoteWatchSyncService remoteWatchSyncService;

    WatchSyncBinder(RemoteWatchSyncService remoteWatchSyncService) {
        this.remoteWatchSyncService = remoteWatchSyncService;

    }

    @Override
    public int getSyncStatus() {
        // Reports the paired device's battery value, or 0 when no device is paired.
        return AppContext.getInstance().getPairedDeviceInfo() == null ? 0 : AppContext.getInstance().getPairedDeviceInfo().getBattery();
    }

    @Override
    public void startSync(DataMapRequest request, WatchSyncCallback callback) throws RemoteException {
        // A null request, or a missing or empty path, returns without touching any callback, so
        // the caller is never answered.
        if (request == null) return;
        String path = request.getString("path");
        // The log prints true when apiClient is null, not when it exists.
        Logger.e("sendData path = " + path + " , mGoogleClient = " + (remoteWatchSyncService.apiClient == null));
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if ("/face_cn".equals(path)) {
            String faceName = request.getString("faceName");
            Logger.e("sendData ReceiverFaceInfo faceName = " + faceName);

            // Sends the face data first, then asks for a weather sync broadcast, then keeps the
            // callback for the face-receiver broadcast.
            remoteWatchSyncService.sendDataMap(request);
            BroadcastSender.sendActionBroadcast(remoteWatchSyncService.context, "com.wearaday.action.sync.weather");

            remoteWatchSyncService.watchFaceSender = callback;

        } else if ("/app_manage_sync".equals(path)) {
            // The app-manager callback is stored before syncing, so it is in place when the
            // callback broadcast comes back.
            remoteWatchSyncService.appSender = callback;
            WatchSyncUtils.syncAppManage(request, remoteWatchSyncService.apiClient);

        } else if ("/app_manage".equals(path)) {
            WatchSyncUtils.syncDataToWearable(request, remoteWatchSyncService.apiClient);

        }

        else if ("/weather_main".equals(path)) {

            // weatherSender is answered once by the getWeatherInfo broadcast and then cleared.
            remoteWatchSyncService.weatherSender = callback;
            String cityName = request.getString("cityName");
            boolean hasLocation = request.getBoolean("isLocate");
            Logger.e("ZL getWeatherInfo cityName = " + cityName + " , isLocation = " + hasLocation);
            // Saves the city so the getWeatherInfo reply in WatchActionReceiver can return it; the
            // isLocate flag travels on in the broadcast to WeatherReceiver.
            AppUtils.setLocationCity(cityName);
            BroadcastSender.sendObjectBroadcast(remoteWatchSyncService.context, request, "com.wearaday.action.updateWeatherLocation");

        } else if ("/screen_on_mode".equals(path)) {
            // The timeout is saved locally before the request is synced to the watch.
            int timeout = request.getInt("screen_on_time_out");
            WatchSyncUtils.saveScreenTime(timeout, remoteWatchSyncService.context);
            WatchSyncUtils.syncScreenOnMode(request, remoteWatchSyncService.apiClient);

        } else if ("/acm_cn".equals(path)) {
            WatchSyncUtils.syncClearWatchDataRoute(request, remoteWatchSyncService.apiClient);

        }

        //发送IOS连接请求给手表
        else if ("/iphone_conn".equals(path)) {
            Logger.e("ZL , AppConfig.ACTION_OPEN_IOS_CONNECTION");
            WatchSyncUtils.syncWatchClear(request, remoteWatchSyncService.apiClient);

        }

        //发送IOS断连请求给手表
        else if ("/iphone_disconnection".equals(path)) {
            WatchSyncUtils.syncIphoneDisconnection(request, remoteWatchSyncService.apiClient);

        } else if ("/main_launcher".equals(path)) {
            WatchSyncUtils.sendLauncherMode(request, remoteWatchSyncService.apiClient);

        } else if ("/main_launcher_show".equals(path)) {
            WatchSyncUtils.sendLauncherShowMode(request, remoteWatchSyncService.apiClient);

        }else if ("/main_launcher_enable".equals(path)) {
            WatchSyncUtils.sendLauncherEnable(request, remoteWatchSyncService.apiClient);

        }

        else if ("/wear_conn_status".equals(path)) {
            // Answers at once with the current readiness instead of storing the callback.
            DataMapRequest dataMapRequest = new DataMapRequest();
            //返回当前数据
            dataMapRequest.putBoolean("isConnection", AppContext.getInstance().isReady());
            callback.onDataChanged(dataMapRequest);
            Logger.e("activate connection = " + AppContext.getInstance().isReady());


        } else if ("/music_com".equals(path)) {
            String musicInfoStr = request.getString("musicInfo");
            if(!TextUtils.isEmpty(musicInfoStr)) {
                Logger.e("MusicSync  host musicSync!");
                MusicInfo musicInfo = remoteWatchSyncService.gson.fromJson(musicInfoStr,MusicInfo.class);
                // The callback is filed under the parsed music id, where WatchActionReceiver looks
                // it up when a refresh for that id arrives. Empty musicInfo text sends nothing.
                remoteWatchSyncService.musicSendersById.put(musicInfo.getId(),callback);
                WatchSyncUtils.getInstance().sendMusicInfo(musicInfo,remoteWatchSyncService.apiClient);
            }

        }

        else if("/main_music_sync_list_wear_path".equals(path)){
            WatchSyncUtils.getInstance().sendMusicSyncList(request, remoteWatchSyncService.apiClient);
            remoteWatchSyncService.musicSender = callback;
        }

        else if("/music_deleted_mobile".equals(path)){
            int musicKey = request.getInt("delete_music_key");
            // Stores the callback under the delete key and passes the whole map on, so the sender
            // can reach it.
            remoteWatchSyncService.callbacksById.put(musicKey,callback);
            WatchSyncUtils.getInstance().sendDeletedMusicId(musicKey, remoteWatchSyncService.apiClient,remoteWatchSyncService.callbacksById);
        }

        else if("/wear_connection_status".equals(path)){
            // Only stores the callback; nothing is sent to the watch for this path.
            remoteWatchSyncService.connectionSender = callback;

        }
    }

    @Override
    public void setLoginCallback(UserLoginCallback callback) {
        // The callback must be stored before the login screen opens, so that the login success or
        // error broadcast finds it.
        remoteWatchSyncService.loginCallback = callback;
        Intent intent = new Intent(remoteWatchSyncService.context, UserLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        remoteWatchSyncService.context.startActivity(intent);
    }
}
