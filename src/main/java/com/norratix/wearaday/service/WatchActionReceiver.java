/*
 * Each case picks one callback that WatchSyncBinder.startSync or setLoginCallback stored on
 * RemoteWatchSyncService and sends it a DataMapRequest built from the intent or app state.
 * Watch-face and app-manager callbacks are kept after use. The weather and login callbacks are
 * nulled once their broadcast arrives, so each of those requests gets at most one answer. Music
 * replies are routed by music id through musicSendersById, and a RemoteException is only printed.
 */
package com.norratix.wearaday.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

import com.norratix.model.DataMapRequest;
import com.norratix.wearaday.persistent.bean.MusicSyncInfo;
import com.norratix.wearaday.utils.AppUtils;
import com.norratix.wearaday.utils.UserUtils;
import com.orhanobut.logger.Logger;

/**
 * Turns local broadcasts into replies on the callbacks stored by WatchSyncBinder.
 */
class WatchActionReceiver extends BroadcastReceiver {

    final RemoteWatchSyncService remoteWatchSyncService;

    WatchActionReceiver(RemoteWatchSyncService remoteWatchSyncService) {
        this.remoteWatchSyncService = remoteWatchSyncService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Unknown actions match no case and do nothing.
        switch (intent.getAction()) {
            case "com.wearaday.action.face.receiver":
                String faceId = intent.getStringExtra("faceId");
                try {
                    DataMapRequest request = new DataMapRequest();
                    request.putString("faceId", faceId);
                    // The face callback is set by a /face_cn startSync call and kept after use, so
                    // later face broadcasts reuse it.
                    remoteWatchSyncService.watchFaceSender.onDataChanged(request);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case "com.norratix.wearaday.action.app.manager.callback":
                String messageStr = intent.getStringExtra("wear_callback");
                // An empty callback text is not forwarded.
                if (!TextUtils.isEmpty(messageStr)) {
                    try {
                        DataMapRequest request = new DataMapRequest();
                        request.putString("wear_callback", messageStr);
                        remoteWatchSyncService.appSender.onDataChanged(request);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case "com.wearaday.action.plugin.getWeatherInfo":
                try {
                    if (remoteWatchSyncService.weatherSender != null) {
                        DataMapRequest request = new DataMapRequest();
                        // Replies with the city last saved through AppUtils.setLocationCity, which
                        // the /weather_main request sets.
                        request.putString("cityName", AppUtils.getLocationCity());
                        remoteWatchSyncService.weatherSender.onDataChanged(request);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Cleared even when no callback was waiting, so a second broadcast sends nothing
                // until another /weather_main request stores a new one.
                remoteWatchSyncService.weatherSender = null;
                break;

            case "com.wearaday.action.user.login.success":
                if (remoteWatchSyncService.loginCallback != null) {
                    try {
                        remoteWatchSyncService.loginCallback.onLoginSuccess(UserUtils.getUserInfoJson(remoteWatchSyncService.context));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // Both login outcomes clear the callback that setLoginCallback stored, so only the
                // first result reaches the caller.
                remoteWatchSyncService.loginCallback = null;
                break;

            case "com.wearaday.action.user.login.error":
                if (remoteWatchSyncService.loginCallback != null) {
                    try {
                        remoteWatchSyncService.loginCallback.onLoginFailure("error");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                remoteWatchSyncService.loginCallback = null;
                break;
            case "com.action.sync.musicrefresh":
                Logger.e("MusicListActivity music is syncing success ACTION_SYNC_MUSIC_REFRESH_BROADCAST","NORRATIX");

                // A missing musicid extra reads as 0, which matches a sender only if one was
                // stored under id 0.
                int musicId = intent.getIntExtra("musicid",0);
                String musicName = intent.getStringExtra("musicname");
                MusicSyncInfo info = new MusicSyncInfo(musicId,musicName);

                DataMapRequest request = new DataMapRequest();
                request.putString("musicSyncInfo", remoteWatchSyncService.gson.toJson(info));
                try {
                    // The sender stays in the map after replying, so a repeated refresh for the
                    // same id reaches it again.
                    if( remoteWatchSyncService.musicSendersById.get(musicId) != null)
                         remoteWatchSyncService.musicSendersById.get(musicId).onDataChanged(request);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                    break;
        }
    }
}
