/*
 * Sends phone-side data to the paired watch over one of two links: watch faces, weather, battery,
 * screen and launcher settings, notifications, user and phone info, and music updates. Each sync*
 * router picks the link from the Xfe type of AppContext's current device info. For the Android
 * Wear type, the send* methods copy selected fields from the incoming DataMapRequest into a
 * PutDataMapRequest on a fixed path (or on the request's own "path" for the launcher settings).
 * They stamp it with the current time or a random UUID and put it through Wearable.DataApi only
 * while the given GoogleApiClient is connected, attaching a result callback from this package. For
 * other types, the DataMapRequest goes as it is to TransportClient's singleton. Most methods are
 * static; the three music methods are instance methods reached through getInstance(), and a few
 * helpers read and write files and preferences.
 */
package com.norratix.wearaday.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.norratix.android.gms.client.TransportClient;
import com.norratix.model.DataMapRequest;
import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.AppStorage2;
import com.norratix.wearaday.bean.UserInfo;
import com.norratix.wearaday.bean.NotificationItem;
import com.norratix.wearaday.persistent.PersistentStore;
import com.norratix.wearaday.persistent.StorageType;
import com.norratix.wearaday.persistent.bean.MusicInfo;
import com.norratix.wearaday.persistent.bean.WearableDeviceInfo;
import com.norratix.wearaday.sync.WatchSyncCallback;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class WatchSyncUtils {
    int bufferSize = 65536;
    private static WatchSyncUtils instance = null;

    /**
     * Builds the instance on the first call and returns that same object afterwards; only the
     * music methods need an instance.
     */
    public static WatchSyncUtils getInstance() {
        if (instance == null) {
            instance = new WatchSyncUtils();
        }
        return instance;
    }

    /**
     * Both routes locate the face zip with FileUtils2.getZipPath, using the int "faceId" turned
     * into a String, so face 12 resolves getZipPath("12"). The Android Wear route sends the zip's
     * bytes; the other route passes the file to TransportClient.
     */
    public static void sendFaceRes(final DataMapRequest faceDatamapRequest, final GoogleApiClient mGoogleApiAndroid) {
        Logger.e("sendData sendFaceResToWearable id = " + faceDatamapRequest.getInt("faceId") + "-------selectedDevice = " + AppContext.getInstance()
                .getDeviceInfo().getXfeType(), "NORRATIX");
        // Xfe type 0 is an Android Wear watch; any other type goes through the ZWear transport
        if (AppContext.getInstance().getDeviceInfo().getXfeType() == WearableDeviceInfo.XFE_TYPE_ANDROID_WEAR) {
            sendFaceResToAndroidWear(faceDatamapRequest, mGoogleApiAndroid);
        } else {
            sendFaceResToZWear(faceDatamapRequest);
        }
    }

    public static void sendFaceResToZWear(final DataMapRequest faceDatamapRequest) {
        Logger.e("ZL --- syncWatchc sendFaceResToZWear path = " + faceDatamapRequest.getString("path") + "---packageName = " 
                                            + faceDatamapRequest.getString("packageName") + "---faceId = " + faceDatamapRequest.getInt("faceId"));
        // Adds a "file" entry to the caller's own request object before sending, so the caller
        // sees that entry afterwards.
        faceDatamapRequest.putFile("file", FileUtils2.getZipPath(String.valueOf(faceDatamapRequest.getInt("faceId"))));
        // The final false matches every other TransportClient send here except sendTimeToWear.
        TransportClient.getInstance().sendRequest(faceDatamapRequest, new FaceResultLogger(),false);
    }

    /**
     * Sends the face zip as an Asset at "/face_cn". Nothing is sent, and nothing is reported, when
     * the client is disconnected, the zip can't be read (null bytes) or the Asset is null.
     */
    public static void sendFaceResToAndroidWear(final DataMapRequest faceDatamapRequest, final GoogleApiClient mGoogleApiAndroid) {
        Logger.e("sendData sendFaceResToAndroidWear id = " + faceDatamapRequest.getInt("faceId")
                + " , googleApiClient.isConnected = " + mGoogleApiAndroid.isConnected(), "NORRATIX");
        if (mGoogleApiAndroid.isConnected() && faceDatamapRequest != null) {
            // The whole zip is loaded into one byte array, so memory use grows with the file size.
            byte[] faceZipBytes = FileUtils2.readFileBytes(FileUtils2.getZipPath(String.valueOf(faceDatamapRequest.getInt("faceId"))));
            if (faceZipBytes != null) {
                Logger.e("sendData sendFaceResToAndroidWear file byte length = " + faceZipBytes.length);
                Asset asset = Asset.createFromBytes(faceZipBytes);
                if (asset != null) {
                    Logger.e("sendData sendFaceResToAndroidWear file Asset length = " + asset.getData().length);
                    PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/face_cn");
                    // The id travels as a String here, while the incoming request holds it as an
                    // int.
                    dataMapRequest.getDataMap().putString("id", String.valueOf(faceDatamapRequest.getInt("faceId")));
                    dataMapRequest.getDataMap().putAsset("file", asset);
                    // A fresh time makes each put a changed data item, so the watch is told again
                    // even when the same face is resent.
                    dataMapRequest.getDataMap().putLong("time", System.currentTimeMillis());
                    PutDataRequest request = dataMapRequest.asPutDataRequest();
                    PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(mGoogleApiAndroid, request);
                    // FaceSyncResultCallback only logs the returned data item.
                    pendingResult.setResultCallback(new FaceSyncResultCallback());
                }
            }

        }
    }

    /**
     * Stores the id under "watchId" in the private "sync_watch_id" preferences file, replacing any
     * earlier value.
     */
    public static void saveWatchId(final String watchId, final Context context) {
        // commit() writes synchronously, so this blocks the calling thread until the file is
        // written.
        SharedPreferences configure = context.getSharedPreferences("sync_watch_id", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = configure.edit();
        editor.putString("watchId", watchId);
        editor.commit();
    }

    public static void saveScreenTime(int screenTime, Context context) {
        // Stored under "screenTime"; syncPhoneSettings reads it back with 0 as the default.
        PersistentStore.put(context, "screenTime", screenTime, StorageType.SHARED_PREFERENCES);
    }

    /**
     * Decodes the file as UTF-8. It returns "" for a null or empty path, a missing file or any
     * exception (which is only printed), so callers can't tell these cases from an empty file.
     */
    public static String readFileToString(String filePath) {
        String fileStr = "";
        if (TextUtils.isEmpty(filePath)) {
            return fileStr;
        }
        File file = new File(filePath);
        if (file.exists()) {
            FileInputStream inputStream;
            try {
                inputStream = new FileInputStream(filePath);
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                fileStr = new String(buffer, "utf-8");
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fileStr;
    }

    /**
     * Always uses TransportClient, whatever the Xfe type. The item goes as JSON under
     * "key_notification" on the "/notification_zwear" path.
     */
    public static void sendNotificationToZWear(NotificationItem item) {
        DataMapRequest datamapRequest = new DataMapRequest("/notification_zwear","com.norratix.launcher");
        String itemJson =item.toJson();
        Logger.e("sendNotificationToZWear send notification  json=" + itemJson);
        datamapRequest.putString("key_notification",itemJson);
        TransportClient.getInstance().sendRequest(datamapRequest, new NotificationSentLogger(),false);
    }

    /**
     * Puts a trigger item at "/app_manage_sync_cn" that holds only a fresh random UUID. The UUID
     * differs on each call, so every call is a changed item that reaches the watch.
     */
    public static void sendAppManageSync(GoogleApiClient googleApiClient) {
        if (googleApiClient.isConnected()) {
            Logger.e("DownloadAppFragment sendAppManageSyncToWearable", "NORRATIX");
            String uuid = UUID.randomUUID().toString();
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/app_manage_sync_cn");
            dataMapRequest.getDataMap().putString("uuid", uuid);
            PutDataRequest request = dataMapRequest.asPutDataRequest();
            PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(googleApiClient, request);
            pendingResult.setResultCallback(new AppManageSyncResultCallback());
        }

    }

    /**
     * The two path parts are joined as plain strings, so fileDirPath must end with a separator:
     * "a/dir/" plus "x.bin" gives "a/dir/x.bin", but "a/dir" gives "a/dirx.bin". The method
     * returns true only when write() finished without an exception; FileOutputStream truncates an
     * existing file, so old content is replaced.
     */
    public static boolean writeBytesToFile(byte[] contentBytes, String fileDirPath, String fileName) {
        boolean isFileWriteOK = false;
        File sourceFile = new File(fileDirPath + fileName);
        FileOutputStream outputStream = null;
        try {
            if (!sourceFile.exists()) {
                sourceFile.createNewFile();
            }
            outputStream = new FileOutputStream(sourceFile);
            outputStream.write(contentBytes);
            isFileWriteOK = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return isFileWriteOK;
    }

    public static String getFileDataDir() {
        // Returns whatever AppStorage2.ensureDir gives for the relative "file/data/" directory.
        return AppStorage2.ensureDir("file/data/");
    }

    public static void sendRequestToZWear(DataMapRequest datamapRequest) {
        // The null callback means neither success nor failure is reported to this code.
        TransportClient.getInstance().sendRequest(datamapRequest, null,false);
    }


    /**
     * On the Android Wear link, only the "key_app_manage_delete" value is forwarded, through
     * sendAppManageDelete. On the other link the whole request goes unchanged, and a null request
     * is only logged.
     */
    public static void syncDataToWearable(DataMapRequest datamapRequest, GoogleApiClient googleApiClient) {
        if (datamapRequest != null) {
            if (AppContext.getInstance().getDeviceInfo().getXfeType() == WearableDeviceInfo.XFE_TYPE_ANDROID_WEAR) {
                sendAppManageDelete(datamapRequest, googleApiClient);
            } else {
                sendRequestToZWear(datamapRequest);
            }

        } else {
            Logger.e(" sync data to wearable value is empty");
        }

    }

    /**
     * Copies just the "key_app_manage_delete" string to "/app_manage" together with a fresh UUID,
     * so two deletes of the same app still produce distinct, changed items.
     */
    public static void sendAppManageDelete(DataMapRequest datamapRequest, GoogleApiClient googleApiClient) {
        //android wear
        if (googleApiClient.isConnected()) {
            String uuid = UUID.randomUUID().toString();
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/app_manage");
            dataMapRequest.getDataMap().putString("key_app_manage_delete", datamapRequest.getString("key_app_manage_delete"));
            dataMapRequest.getDataMap().putString("uuid", uuid);
            PutDataRequest request = dataMapRequest.asPutDataRequest();
            PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(googleApiClient, request);
            pendingResult.setResultCallback(new AppManageDeleteResultCallback());
        }
    }

    /**
     * Asks the watch to report its info over whichever link the Xfe type selects.
     */
    public static void syncWatchInfo(GoogleApiClient mGoogleApiAndroid) {
        if (AppContext.getInstance().getDeviceInfo().getXfeType() == WearableDeviceInfo.XFE_TYPE_ANDROID_WEAR) {
            requestWatchInfoToWearable(mGoogleApiAndroid);
        } else {
            sendWatchInfoRequest();
        }
    }

    /**
     * An empty request at "/norratix_request_watchInfo", the same path that
     * requestWatchInfoToWearable uses on the Data API.
     */
    public static void sendWatchInfoRequest() {
        DataMapRequest datamapRequest = new DataMapRequest("/norratix_request_watchInfo","com.norratix.launcher");
        TransportClient.getInstance().sendRequest(datamapRequest, null,false);
    }

    /**
     * Sends the phone's make, model and Android version to the watch over the app's own link.
     */
    public static void syncPhoneInfo() {
        // Always goes through TransportClient, even when the Xfe type is Android Wear.
        DataMapRequest datamapRequest = new DataMapRequest("/norratix_phone_info","com.norratix.launcher");
        datamapRequest.putString("brand", Build.BRAND);
        datamapRequest.putString("model", Build.MODEL);
        datamapRequest.putString("version", Build.VERSION.RELEASE);
        TransportClient.getInstance().sendRequest(datamapRequest, null,false);
    }

    /**
     * Sends the phone's settings for the watch (screen time, weather update frequency and the
     * no-disturbing period) as the "/init" JSON that the watch keeps.
     */
    public static void syncPhoneSettings() {
        // Starts from every entry in the disturb-time preferences, keeping their stored keys.
        // "screenTime" and "updateFrequency" are added afterwards and would replace entries with
        // the same names.
        Map<String, Object> settings = new HashMap<String, Object>(AppUtils.getDisturbTimePrefs().getAll());
        // Falls back to 0 when saveScreenTime has never run.
        settings.put("screenTime", PersistentStore.getOrDefault(AppContext.getInstance(), Integer.class, "screenTime", 0, StorageType.SHARED_PREFERENCES, false));
        settings.put("updateFrequency", AppUtils.getUpdateFrequency());
        DataMapRequest datamapRequest = new DataMapRequest("/norratix_cn_setting","com.norratix.launcher");
        // The whole map goes as one JSON string under the "/init" key; a screen time of 30 appears
        // there as "screenTime":30. Like syncPhoneInfo, this ignores the Xfe type.
        datamapRequest.putString("/init", new Gson().toJson(settings));
        TransportClient.getInstance().sendRequest(datamapRequest, null,false);
    }

    /**
     * Sends the signed-in user (an empty one when nobody is signed in) to the watch.
     */
    public static void syncUserInfo(UserInfo userInfo) {
        DataMapRequest datamapRequest = new DataMapRequest("/norratix_user_info","com.norratix.launcher");
        // Gson turns a null userInfo into the JSON text "null".
        datamapRequest.putString("key_user_info", new Gson().toJson(userInfo));
        TransportClient.getInstance().sendRequest(datamapRequest, null,false);
    }

    /**
     * Sends the phone's epoch milliseconds as "systemTime". This is the only TransportClient send
     * in this class that passes true as the last argument.
     */
    public static void sendTimeToWear() {
        long time = System.currentTimeMillis();
        Logger.e("ZL Sync time  = " + time);
        DataMapRequest datamapRequest = new DataMapRequest("/sync_time_to_wear","com.norratix.launcher");
        datamapRequest.putLong("systemTime", time);
        TransportClient.getInstance().sendRequest(datamapRequest, null,true);
    }

    /**
     * Sends the same item JSON as sendNotificationToZWear, but to
     * "/notification_mobile_request_delete"; it also uses only TransportClient, regardless of Xfe
     * type.
     */
    public static void sendDeleteNotificationToZWear(NotificationItem item)
    {
        Logger.e("sendDeleteNotificationToZWear item=" + item);
        DataMapRequest datamapRequest = new DataMapRequest("/notification_mobile_request_delete","com.norratix.launcher");
        datamapRequest.putString("key_notification",item.toJson());
        TransportClient.getInstance().sendRequest(datamapRequest, new NotificationDeleteLogger(),false);
        
    }

    /**
     * Acts only for the Android Wear type; for any other type, nothing is sent.
     */
    public static void syncIphoneDisconnection(DataMapRequest datamapRequest, GoogleApiClient googleApiClient) {

        if (AppContext.getInstance().getDeviceInfo().getXfeType() == WearableDeviceInfo.XFE_TYPE_ANDROID_WEAR) {
            sendIphoneDisconnection(googleApiClient);
        }
    }

    /**
     * Weather goes either as a "/weather_main" data item or as the unchanged request through
     * TransportClient.
     */
    public static void syncWeather(DataMapRequest datamapRequest, GoogleApiClient mGoogleApiClientWeather) {
        if (AppContext.getInstance().getDeviceInfo().getXfeType() == WearableDeviceInfo.XFE_TYPE_ANDROID_WEAR) {
            sendWeatherToWearable(datamapRequest, mGoogleApiClientWeather);
        } else {
            sendWeatherToZWear(datamapRequest);
        }

    }

    public static void sendWeatherToZWear(final DataMapRequest weatherDataMapRequest) {
        // Logs the weather string, then sends the whole request with no result callback.
        Logger.e("ZL Connection --- sendWeatherDataToZWear = " + weatherDataMapRequest.getString("key_weather_data"));
        TransportClient.getInstance().sendRequest(weatherDataMapRequest, null,false);
    }

    /**
     * Stores the time as a String; because it is new on each call, every put is a changed item.
     */
    private static void sendIphoneDisconnection(GoogleApiClient apiClient) {
        if (apiClient.isConnected()) {
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/iphone_disconnection");
            dataMapRequest.getDataMap().putString("time", String.valueOf(System.currentTimeMillis()));
            PutDataRequest request = dataMapRequest.asPutDataRequest();
            PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(apiClient, request);
            pendingResult.setResultCallback(new IphoneDisconnectionResultCallback());
        }
    }

    /**
     * On the Android Wear link, the request's contents are not carried; only a UUID trigger is
     * put. The other link gets the whole request.
     */
    public static void syncAppManage(DataMapRequest datamapRequest, GoogleApiClient googleApiClient) {
        if (AppContext.getInstance().getDeviceInfo().getXfeType() == WearableDeviceInfo.XFE_TYPE_ANDROID_WEAR) {
            sendAppManageSync(googleApiClient);
        } else {
            sendGenericToZWear(datamapRequest);
        }

    }

    public static void sendGenericToZWear(DataMapRequest datamapRequest) {
        TransportClient.getInstance().sendRequest(datamapRequest, null,false);
    }

    public static void sendDataMapToZWear(DataMapRequest datamapRequest) {
        TransportClient.getInstance().sendRequest(datamapRequest, null,false);
    }

    /**
     * Same pattern as the disconnection item, but at "/iphone_conn" and with
     * IphoneConnResultCallback.
     */
    public static void sendIphoneConnection(GoogleApiClient mGoogleApiClientWear) {
        if (mGoogleApiClientWear.isConnected()) {
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/iphone_conn");
            dataMapRequest.getDataMap().putString("time", String.valueOf(System.currentTimeMillis()));
            PutDataRequest request = dataMapRequest.asPutDataRequest();
            PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(mGoogleApiClientWear, request);
            pendingResult.setResultCallback(new IphoneConnResultCallback());
        }
    }

    /**
     * Routes by Xfe type: either to the "/iphone_conn" time item, or to a plain TransportClient
     * send of the given request.
     */
    public static void syncWatchClear(DataMapRequest datamapRequest, GoogleApiClient mGoogleApiClientWear) {

        if (AppContext.getInstance().getDeviceInfo().getXfeType() == WearableDeviceInfo.XFE_TYPE_ANDROID_WEAR) {
            sendIphoneConnection(mGoogleApiClientWear);
        } else {
            sendOpenIOSConnToZWear(datamapRequest);
        }

    }

    public static void sendOpenIOSConnToZWear(DataMapRequest datamapRequest) {
        Logger.e("ZL sendOpenIOSConnDataToZWear", "NORRATIX");
        TransportClient.getInstance().sendRequest(datamapRequest, null,false);
    }

    /**
     * The key holds the current time, so repeated clears still change the item at
     * "/clear_cache_cn" and reach the watch.
     */
    public static void sendClearCache(GoogleApiClient googleApiClient) {
        if (googleApiClient.isConnected()) {
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/clear_cache_cn");
            dataMapRequest.getDataMap().putLong("key_clear_cache", System.currentTimeMillis());
            PutDataRequest request = dataMapRequest.asPutDataRequest();
            PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(googleApiClient, request);
            pendingResult.setResultCallback(new ClearCacheResultCallback());
        }
    }
    

    /**
     * Unlike syncClearWatchData, the Android Wear route here puts the "/acm_cn" item through
     * sendClearWatchData rather than the clear-cache item.
     */
    public static void syncClearWatchDataRoute(DataMapRequest datamapRequest, GoogleApiClient mGoogleApiClient) {
        Logger.e("sendClearWatchDataToWearable path = " + datamapRequest.getString("path")
                + "---packageName = " + datamapRequest.getString("packageName") + " tyep = " +AppContext.getInstance().getDeviceInfo().getXfeType());
        if (AppContext.getInstance().getDeviceInfo().getXfeType() == WearableDeviceInfo.XFE_TYPE_ANDROID_WEAR){
            sendClearWatchData(mGoogleApiClient);
        }else {
            sendClearWatchDataToZWear(datamapRequest);
        }

    }

    public static void sendClearWatchDataToZWear(DataMapRequest datamapRequest) {
        // Logs "key_store_wear", the same key sendClearWatchData fills with the time on the Data
        // API route.
        Logger.e("ZL sendClearWatchDataToZWear = " + datamapRequest.getString("key_store_wear"));
        TransportClient.getInstance().sendRequest(datamapRequest, null,false);
    }

    /**
     * The Android Wear route puts the "/clear_cache_cn" item; the other route forwards the request
     * unchanged.
     */
    public static void syncClearWatchData(DataMapRequest datamapRequest, GoogleApiClient googleApiClient) {
        if (AppContext.getInstance().getDeviceInfo().getXfeType() == WearableDeviceInfo.XFE_TYPE_ANDROID_WEAR) {
            sendClearCache(googleApiClient);
        } else {
            sendDataMapToZWear(datamapRequest);
        }
    }

    /**
     * The Android Wear route copies only the int "screen_on_time_out"; the other route forwards
     * the request after adding "packageName".
     */
    public static void syncScreenOnMode(DataMapRequest datamapRequest,GoogleApiClient googleApiClient) {
        if (AppContext.getInstance().getDeviceInfo().getXfeType() == WearableDeviceInfo.XFE_TYPE_ANDROID_WEAR) {
            sendScreenOnMode(datamapRequest, googleApiClient);
        } else {
            sendScreenTimeoutToZWear(datamapRequest);
        }
    }

    /**
     * Puts the current time, as a String, under "key_store_wear" at "/acm_cn", so each call is a
     * changed item.
     */
    public static void sendClearWatchData(GoogleApiClient mGoogleApiClient) {
        Logger.e("sendClearWatchDataToWearable mGoogleApiClient = " + mGoogleApiClient.isConnected());
        if (mGoogleApiClient.isConnected()) {
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/acm_cn");
            dataMapRequest.getDataMap().putString("key_store_wear", String.valueOf(System.currentTimeMillis()));
            PutDataRequest request = dataMapRequest.asPutDataRequest();
            PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(mGoogleApiClient, request);
            pendingResult.setResultCallback(new ClearWatchDataResultCallback());
        }
    }

    /**
     * Unlike the other routers, this one checks the device info for null; in that case nothing is
     * sent on either link.
     */
    public static void syncBatteryInfo(DataMapRequest datamapRequest,GoogleApiClient mGoogleApiClient) {
        WearableDeviceInfo wearableDeviceInfo = AppContext.getInstance().getDeviceInfo();
        if (wearableDeviceInfo != null) {
            if (wearableDeviceInfo.getXfeType() == WearableDeviceInfo.XFE_TYPE_ANDROID_WEAR) {
                sendBatteryToWearable(datamapRequest,mGoogleApiClient);
            } else {
                sendBatteryToZWear(datamapRequest);
            }
        }
    }

    /**
     * Copies only the int "battery" and adds a timestamp, so the same level sent twice still
     * changes the item.
     */
    private static void sendBatteryToWearable(DataMapRequest datamapRequest, GoogleApiClient mGoogleApiClient) {
        if (mGoogleApiClient.isConnected()) {
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/norratix_battery_main");
            dataMapRequest.getDataMap().putInt("battery", datamapRequest.getInt("battery"));
            dataMapRequest.getDataMap().putLong("timestamp", System.currentTimeMillis());
            PutDataRequest request = dataMapRequest.asPutDataRequest();
            PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(mGoogleApiClient, request);
            pendingResult.setResultCallback(new BatteryResultCallback());
        }
    }

    /**
     * Sends the request unchanged; the log reads "battery" only for display.
     */
    public static void sendBatteryToZWear(final DataMapRequest datamapRequest) {
        Logger.e("send current battery " + datamapRequest.getInt("battery"));
        TransportClient.getInstance().sendRequest(datamapRequest, null,false);
    }

    /**
     * Copies only "screen_on_time_out" to "/screen_on_mode"; the time field makes a repeated value
     * still reach the watch.
     */
    public static void sendScreenOnMode(DataMapRequest datamapRequest, GoogleApiClient mGoogleApiClient) {
        if (mGoogleApiClient.isConnected()) {
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/screen_on_mode");
            dataMapRequest.getDataMap().putInt("screen_on_time_out",datamapRequest.getInt("screen_on_time_out"));
            dataMapRequest.getDataMap().putLong("time", System.currentTimeMillis());
            PutDataRequest request = dataMapRequest.asPutDataRequest();
            PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(mGoogleApiClient, request);
            pendingResult.setResultCallback(new ScreenOnModeResultCallback());
        }
    }

    /**
     * Writes "packageName" into the caller's own request before sending, so the caller sees that
     * change.
     */
    public static void sendScreenTimeoutToZWear(DataMapRequest datamapRequest) {
        datamapRequest.putString("packageName","com.norratix.launcher");
        Logger.e("ZL -------- Screent time = " + datamapRequest.getInt("screen_on_time_out"));
        TransportClient.getInstance().sendRequest(datamapRequest, null,false);
    }

    /**
     * This is the only Data API sender here that calls connect() when the client is disconnected.
     * The weather is not kept for later, so the caller must send it again once connected.
     */
    public static void sendWeatherToWearable(DataMapRequest weatherDataMapRequest, GoogleApiClient mGoogleApiClientWeather) {
        if (mGoogleApiClientWeather.isConnected()) {
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/weather_main");
            dataMapRequest.getDataMap().putString("key_weather_data", weatherDataMapRequest.getString("key_weather_data"));
            dataMapRequest.getDataMap().putLong("time", System.currentTimeMillis());
            PutDataRequest request = dataMapRequest.asPutDataRequest();
            PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(mGoogleApiClientWeather, request);
            pendingResult.setResultCallback(new WeatherResultCallback());
        } else {
            // connect() starts connecting but does not resend anything.
            mGoogleApiClientWeather.connect();
        }
    }

    /**
     * Takes the data item path from the request's "path" entry, not a fixed string. A null request
     * or client sends nothing, as in the other two launcher senders.
     */
    public static void sendLauncherEnable(DataMapRequest datamapRequest, GoogleApiClient mGoogleApiClient) {
        if (datamapRequest != null && mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create(datamapRequest.getString("path"));
            dataMapRequest.getDataMap().putBoolean("key_launcher_enable", datamapRequest.getBoolean("key_launcher_enable"));
            dataMapRequest.getDataMap().putLong("time", System.currentTimeMillis());
            PutDataRequest request = dataMapRequest.asPutDataRequest();
            PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(mGoogleApiClient, request);
            pendingResult.setResultCallback(new LauncherEnableResultCallback());
        }

    }

    /**
     * Same pattern as sendLauncherEnable, carrying the int "key_launcher_mode".
     */
    public static void sendLauncherMode(DataMapRequest datamapRequest, GoogleApiClient mGoogleApiClient) {
        if (datamapRequest != null && mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create(datamapRequest.getString("path"));
            dataMapRequest.getDataMap().putInt("key_launcher_mode", datamapRequest.getInt("key_launcher_mode"));
            dataMapRequest.getDataMap().putLong("time", System.currentTimeMillis());
            PutDataRequest request = dataMapRequest.asPutDataRequest();
            PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(mGoogleApiClient, request);
            pendingResult.setResultCallback(new LauncherModeResultCallback());
        }
    }

    /**
     * Same pattern as sendLauncherEnable, carrying the int "key_launcher_show_mode".
     */
    public static void sendLauncherShowMode(DataMapRequest datamapRequest, GoogleApiClient mGoogleApiClient) {
        if (datamapRequest != null && mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create(datamapRequest.getString("path"));
            dataMapRequest.getDataMap().putInt("key_launcher_show_mode", datamapRequest.getInt("key_launcher_show_mode"));
            dataMapRequest.getDataMap().putLong("time", System.currentTimeMillis());
            PutDataRequest request = dataMapRequest.asPutDataRequest();
            PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(mGoogleApiClient, request);
            pendingResult.setResultCallback(new LauncherShowModeResultCallback());
        }
    }

    /**
     * The empty "key_request_wearable_info" string only marks the item as a request. "time_stamp"
     * changes on each call, so a repeated request is still a new change.
     */
    public static void requestWatchInfoToWearable(GoogleApiClient mGoogleApiClient) {
        if (mGoogleApiClient.isConnected()) {
            Logger.e("WatchUtils request connected = " + mGoogleApiClient.isConnected());
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/norratix_request_watchInfo");
            DataMap map = dataMapRequest.getDataMap();
            map.putString("key_request_wearable_info", "");
            map.putLong("time_stamp", System.currentTimeMillis());
            PutDataRequest request = dataMapRequest.asPutDataRequest();
            PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(mGoogleApiClient, request);
            pendingResult.setResultCallback(new WatchInfoRequestResultCallback());
        }
    }


    public void sendMusicInfo(MusicInfo item, GoogleApiClient googleApiClient) {
        if (item != null && googleApiClient != null && googleApiClient.isConnected()) {
            // Runs the task on AsyncTask's shared THREAD_POOL_EXECUTOR rather than the default
            // serial executor, so several sends can run in parallel. It passes no parameters.
            new MusicSyncTask(this, item, googleApiClient).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }

    }

    /**
     * Sends the id as a String at "/music_deleted_mobile". When the put completes,
     * DeletedMusicResultCallback gives the same id back to the listener stored for it; for
     * example, id 7 notifies the entry musicListeners.get(7).
     */
    public void sendDeletedMusicId(int musicId, GoogleApiClient googleApiClient, Map<Integer, WatchSyncCallback> musicListeners) {
        if (googleApiClient != null && googleApiClient.isConnected()) {
            Logger.e("MusicListActivity collateSyncMusicList sendListSync to Wear" + musicId, "NORRATIX");
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/music_deleted_mobile");
            DataMap map = dataMapRequest.getDataMap();
            map.putString("key_music_deleted_id_mobile", String.valueOf(musicId));
            map.putLong("time", System.currentTimeMillis());
            PutDataRequest request = dataMapRequest.asPutDataRequest();
            PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(googleApiClient, request);
            pendingResult.setResultCallback(new DeletedMusicResultCallback(this, musicId, musicListeners));
        }

    }

    /**
     * Carries only a timestamp at "/main_music_sync_list_wear_path". The request has to be
     * non-null, but none of its entries are copied.
     */
    public void sendMusicSyncList(DataMapRequest datamapRequest, GoogleApiClient googleApiClient) {

        if (datamapRequest != null && googleApiClient != null && googleApiClient.isConnected()) {
            Logger.e("MusicListActivity collateSyncMusicList sendListSync to Wear", "NORRATIX");
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/main_music_sync_list_wear_path");
            dataMapRequest.getDataMap().putLong("time", System.currentTimeMillis());
            PutDataRequest request = dataMapRequest.asPutDataRequest();
            PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(googleApiClient, request);
            pendingResult.setResultCallback(new MusicSyncResultCallback(this));
        }

    }
}
