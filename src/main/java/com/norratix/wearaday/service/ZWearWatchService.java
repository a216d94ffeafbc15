/*
 * Receives watch data through TransportClient instead of the Wearable data layer. onCreate
 * registers this service as the listener under its package name, and onData passes each request
 * that has a non-empty path string to dispatchDataChange. That method routes by path much as
 * WatchService does. It also handles notification delete, action and block requests, a find-mobile
 * sound that separate paths start and stop, and a throttled upload of the watch model and brand.
 * Face events are handled as they arrive rather than batched, and each onStartCommand sends a
 * watch info request through WatchSyncUtils.
 */
package com.norratix.wearaday.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.text.TextUtils;

import com.norratix.android.gms.client.DataListener;
import com.norratix.android.gms.client.TransportClient;
import com.norratix.model.DataMapRequest;
import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.LocalApp;
import com.norratix.wearaday.bean.NotificationItem;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.pull.PullManager;
import com.norratix.wearaday.net.request.RequestType;
import com.norratix.wearaday.persistent.PersistentStore;
import com.norratix.wearaday.persistent.StorageType;
import com.norratix.wearaday.persistent.bean.WearableDeviceInfo;
import com.norratix.wearaday.plugin.PluginManagerHelper;
import com.norratix.wearaday.utils.AppStorage;
import com.norratix.wearaday.utils.BroadcastSender;
import com.norratix.wearaday.utils.EventBusProvider;
import com.norratix.wearaday.utils.WatchSyncUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZWearWatchService extends Service implements DataListener {

    Context context = null;
    String deletedMusicId = null;
    ServiceConnection musicConnection = new ZWearServiceConnection(this);
    private EventBus eventBus;
    private MediaPlayer mediaPlayer;
    /**
     * Time in milliseconds of the last model and brand upload, used to drop uploads less than 2000
     * ms apart.
     */
    private long lastInfoTime = 0;


    private void registerListener() {
        TransportClient.getInstance().registerListener(getPackageName(), this);
    }

    /**
     * Uploads model and brand only when deviceInfo is non-null and more than 2000 ms have passed
     * since the last upload. For example, with lastInfoTime at 10,000, a call at 11,500 is
     * dropped, while one at 12,001 is sent and resets lastInfoTime.
     */
    private void sendWearableInfo(Gson gson, WearableDeviceInfo deviceInfo) {

        AppContext.getInstance().getPairedDeviceInfo();
        long curTime = System.currentTimeMillis();
        if (deviceInfo != null && curTime - lastInfoTime > 2000) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("WatchModel", deviceInfo.getWatchModel());
            params.put("WatchBrand", deviceInfo.getWatchBrand());
            lastInfoTime = System.currentTimeMillis();
            // The response is handed to a new ZWearCallback that holds this service.
            PullManager.getInstance().dispatch(this, RequestType.LOAD_DATA_WITH_PARAMS, ApiUrls.getWatchInfoUrl(),
                    params, 0, AppContext.getInstance().getPackageName(), new ZWearCallback(this), false);
        }

    }

    /**
     * Expects a JSON object with a data member. Empty input, a missing or non-object data member,
     * or unparsable JSON leaves storage unchanged; otherwise data is saved as a string under
     * key_wearable_info in shared preferences.
     */
    void parseWatchInfo(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject data = new JSONObject(result).optJSONObject("data");
                if (data == null) {
                    return;
                }
                Logger.e("yhx parseWatchInfo data=" + data.toString());
                PersistentStore.put(AppContext.getInstance(), "key_wearable_info",data.toString(),StorageType.SHARED_PREFERENCES);
                String json = (String) PersistentStore.get(this, String.class, "key_wearable_info", StorageType.SHARED_PREFERENCES, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call creates a new MediaPlayer over the raw find_mobile resource, plays it on the music
     * stream at half volume, and starts it after a synchronous prepare. On IOException the field
     * is cleared, so stopFindMobileSound then does nothing.
     */
    private void playFindMobileSound() {
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);  //设置音频播放格式

        AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.find_mobile);
        try {
            this.mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            this.mediaPlayer.setVolume(0.5f, 0.5f);
            this.mediaPlayer.prepare();  //准备音频播放
            Logger.e("ZL , FIND_MOBILE_PATH");
            this.mediaPlayer.start(); //开始播放

        } catch (IOException e) {
            this.mediaPlayer = null;
        }

    }

    /**
     * Stops and releases the player and then clears the field, so a second stop, or a stop without
     * a start, does nothing.
     */
    private void stopFindMobileSound() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Parses key_notification as JSON into a NotificationItem and broadcasts it for deletion.
     * Invalid JSON is printed and nothing is sent.
     */
    private void deleteNotification(DataMapRequest request) {
        String notificationJson = request.getString("key_notification");
        try {
            NotificationItem notification = NotificationItem.fromJson(new JSONObject(notificationJson));
            if (notification != null) {
                Intent intent = new Intent("com.norratix.wearaday.delete_notification");
                intent.putExtra("notification", notification);
                sendBroadcast(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves a LocalApp that carries only the notification's package name, unless AppStorage
     * already has one for that package, so blocking the same app twice stores it once.
     */
    private void handleBlockNotification(DataMapRequest request) {
        String notificationJson = request.getString("key_notification");
        try {
            NotificationItem notification = NotificationItem.fromJson(new JSONObject(notificationJson));
            if (notification != null) {
                LocalApp app = new LocalApp();
                app.setPackagename(notification.getPkg());
                if (!AppStorage.hasLocalApp(notification.getPkg())) {
                    AppStorage.saveObject(this, app);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same binding as in WatchService: explicit music package and action, callbacks to
     * musicConnection, and auto-create.
     */
    private void bindMusicService() {
        Intent playIntent = new Intent("com.norratix.service.musicWearService");
        playIntent.setPackage("com.norratix.music");
        context.bindService(playIntent, musicConnection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * Same parsing as deleteNotification, but the broadcast asks for the notification's action to
     * be performed.
     */
    private void perfornotificationAction(DataMapRequest request) {
        String notificationJson = request.getString("key_notification");
        try {
            NotificationItem notification = NotificationItem.fromJson(new JSONObject(notificationJson));
            if (notification != null) {
                Intent intent = new Intent("com.norratix.wearaday.perform_action");
                intent.putExtra("notification", notification);
                sendBroadcast(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.e("ZL ZWearWatchService onCreate()", "NORRATIX");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // The service itself serves as context for the music broadcast, the binding and the app
        // launch.
        context = this;

        registerListener();
        eventBus = EventBusProvider.getEventBus();
    }

    private void handleFaceRequest(DataMapRequest request){
        // The id arrives as an int and is turned into text, so it is never empty and the broadcast
        // always goes out; for example, 42 becomes "42". Any id other than 10000001 is also saved.
        String faceId = String.valueOf(request.getInt("faceId"));
        if (!TextUtils.isEmpty(faceId)) {
            Intent intent = new Intent("com.wearaday.action.face.receiver");
            intent.putExtra("faceId", faceId);
            sendOrderedBroadcast(intent, null);
            if(!"10000001".equals(faceId)){
                WatchSyncUtils.saveWatchId(faceId,this);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command, repeated ones included, sends a new watch info request before the
        // default handling.
        WatchSyncUtils.sendWatchInfoRequest();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onData(DataMapRequest request) {
        if (request != null) {
            // The route comes from the request's own path string, and requests without one are
            // dropped.
            String path = request.getString("path");
            if (!TextUtils.isEmpty(path)) {
                dispatchDataChange(path, request);
            }
        }
    }


    public void dispatchDataChange(String path, DataMapRequest request) {
        Logger.e("ZL onDataChanged = <" + path + "> ,</find_mobile_path>");
        // Only the first matching path runs, and unmatched paths are ignored.
        if (path.equals("/norratix_cn_watch")) {
           handleFaceRequest(request);
        } else if (TextUtils.equals(path,

                "/norratix_watchInfo")) {
            String json = request.getString("key_wearable_info");
            Logger.e("ZL received data   json = " + json, "NORRATIX");
            Gson gson = new Gson();
            WearableDeviceInfo deviceInfo = gson.fromJson(json, WearableDeviceInfo.class);
            if (AppContext.getInstance().getPairedDeviceInfo() != null) {
                AppContext.getInstance().getPairedDeviceInfo().setBattery(deviceInfo.getBattery());
            }
            // The battery level is copied to the paired device first, then the model and brand are
            // uploaded under the 2-second throttle, and the watch info goes on the bus as WatchService's does.
            sendWearableInfo(gson, deviceInfo);
            eventBus.post(deviceInfo);
        } else if (path.equals("/music_sync_success_path_com")) {
            Logger.e("MusicListActivity music is syncing success watch service", "NORRATIX");
            int musicid = request.getInt("key_music_id_com");
            String musicname = request.getString("key_music_name_com");
            Intent intent = new Intent();
            intent.putExtra("musicid", musicid);
            intent.putExtra("musicname", musicname);
            intent.setAction("com.action.sync.musicrefresh");
            context.sendBroadcast(intent);
        } else if (path.equals("/main_music_sync_list_mobile_path")) {
            String musicStr = request.getString("key_music_sync_list_mobile_main");
            boolean isNull = request.getBoolean("key_music_sync_list_mobile_is_null_main");
            // As in WatchService, the flag forces musicStr to null before it is reposted under the
            // same path with this package name.
            if (isNull) {
                musicStr = null;
            }
            com.norratix.model.DataMapRequest reqmusic = new com.norratix.model.DataMapRequest(path, getPackageName());
            reqmusic.putString("musicStr", musicStr);
            if (eventBus != null) {
                eventBus.post(reqmusic);
            }
        } else if (path.equals("/main_music_deleted_path")) {
            int musicDeletedId = request.getInt("music_deleted_id");
            Logger.e("MusicListActivity mobile delete music ID:" + musicDeletedId, "NORRATIX");
            // Each delete event overwrites the previous id before binding again.
            deletedMusicId = String.valueOf(musicDeletedId);
            bindMusicService();
        } else if (path.equals("/app_manage_wear_sync")) {
            final String manageApps = request.getString("key_app_manage_info");
            BroadcastSender.sendManagerCallbackBroadcast(this, manageApps);
        } else if (path.equals("/music_sync_open_mobile_app_com")) {
            PluginManagerHelper.getInstance().launchApp(context, "com.norratix.music");
        } else if ("/notification_wear_request_delete".equals(path)) {
            deleteNotification(request);
        } else if ("/notification_perform_action".equals(path)) {
            perfornotificationAction(request);
        } else if ("/notification_block_action".equals(path)) {
            handleBlockNotification(request);
        } else if ("/find_mobile_path".equals(path)) {
            Logger.e("ZL , FIND_MOBILE_PATH");
            playFindMobileSound();
        } else if ("/stop_find_mobile_path".equals(path)) {
            Logger.e("ZL , STOP_FIND_MOBILE_PATH");
            stopFindMobileSound();
        } else if ("/health".equals(path)) {
            // Only logs the length of the health byte array; nothing else is done with it.
            Logger.e("ZL , Health = " + request.getBytes("health").length);
        }
    }
}
