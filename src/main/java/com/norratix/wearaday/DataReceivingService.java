/*
 * Receives data items from the paired phone through the Wearable Data API and acts on them on the
 * watch. onDataChanged freezes the event buffer, makes sure the shared GoogleApiClient is
 * connected (blocking up to 30 seconds if needed), then routes each changed item by its URI path
 * to a handler: weather, notifications, watch faces, music chunks, pictures, thumbnails, health
 * records, launcher and screen settings, and app management. Face and music items are handed to
 * AsyncTasks on the thread pool, while the other handlers run inline on the listener thread.
 * Several handlers answer the phone by putting data items through the same client, with results
 * reported to callback classes built with this service. Received files go under directories from
 * ResourceUtils and PictureDirs after isWithinDir checks, settings are stored through WearStore,
 * and other watch components learn of changes through broadcasts.
 */
package com.norratix.wearaday;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.battery.ClearCacheTask;
import com.norratix.wearaday.bean.AppManageInfo;
import com.norratix.wearaday.bean.MessageInfo;
import com.norratix.wearaday.bean.WeatherInfo;
import com.norratix.wearaday.bluetooth.AppleConActivity;
import com.norratix.wearaday.picture.PictureDirs;
import com.norratix.wearaday.picture.PictureSync;
import com.norratix.wearaday.player.MusicListLoader;
import com.norratix.wearaday.utils.WatchSyncUtils;
import com.norratix.wearaday.watch.AppContext;
import com.norratix.wearaday.watch.ResourceUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.data.FreezableUtils;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataReceivingService extends WearableListenerService {

    /**
     * Set to the service itself in onCreate and used by the handlers for broadcasts, toasts and
     * provider queries; it is null until onCreate has run.
     */
    Context context;

    /**
     * Built lazily by connectClient and shared by every send method, each of which checks
     * isConnected first and drops its data item without retrying when the client is not connected.
     */
    GoogleApiClient googleApiClient = null;
    boolean enabled = false;
    /**
     * Switched by the "step_open" and "step_close" commands on the /acm_cn path.
     */
    boolean stepEnabled = false;
    /**
     * While true, handleAppManageSync does not start another AppManageTask, so repeated sync
     * requests do not launch parallel scans.
     */
    boolean appManageSyncing = false;

    Handler handler = new MessageHandler(this);

    int pendingCount;

    /**
     * 电量管理
     */
    PowerManager.WakeLock wakeLock;

    /**
     * Holds the id of the most recent face from handleFaceChange; it is empty until a face arrives
     * and is used to build the download file name and the face directory.
     */
    String watchFaceId = "";

    private int retries = 0;

    int retryCount;

    /**
     * 根据音乐路径查询音乐ID
     *
     * @param path
     * @return
     */
    int queryMusicId(String path) {
        // Looks up audio rows whose DATA column equals the path, sorted by _ID ascending; the
        // cursor then jumps to the last row, so when the same path was indexed more than once the
        // highest id wins. Returns 0 when the query yields null or no row matches.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.TITLE_KEY, MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.DATA + "=?", new String[]{path}, MediaStore.Audio.Media._ID);
        int id = 0;
        if (cursor != null && cursor.moveToFirst()) {
            cursor.moveToLast();
            id = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
            Logger.e("MusicListActivity save music name" + cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)), "NORRATIX");

            cursor.close();
        }
        return id;
    }

    private void connectClient() {
        // The client is created once and reused; connect() only starts an asynchronous connection,
        // so callers still check isConnected or, like onDataChanged, wait with blockingConnect.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();
        }
        if (!googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
    }

    /**
     * 音乐同步成功
     *
     * @param musicId
     * @param title
     */
    private void sendMusicSyncSuccess(int musicId, String title) {
        // Tells the phone that a song finished transferring, keyed by the phone's music id and
        // title.
        if (googleApiClient.isConnected()) {
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/music_sync_success_path_com");
            dataMapRequest.getDataMap().putInt("key_music_id_com", musicId);
            dataMapRequest.getDataMap().putString("key_music_name_com", title);
            // The timestamp makes each put differ from the last one, so the Data API reports it as
            // a change even when the same id and title are sent again.
            dataMapRequest.getDataMap().putLong("time", System.currentTimeMillis());
            PutDataRequest putDataRequest = dataMapRequest.asPutDataRequest();
            PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(googleApiClient, putDataRequest);
            pendingResult.setResultCallback(new PutMusicCallback(this));
        }
    }

    /**
     * 同步ＡＰＰ数据到手机
     */
    void sendAppManageInfo(AppManageInfo appManageInfo) {
        // Sends the app list as JSON from AppManageInfo.toJsonData; no timestamp is added, so
        // putting the same JSON twice leaves the data item unchanged.
        if (googleApiClient.isConnected()) {
            String json = AppManageInfo.toJsonData(appManageInfo);
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/app_manage_wear_sync_cn");
            dataMapRequest.getDataMap().putString("key_app_manage_info", json);
            PutDataRequest putDataRequest = dataMapRequest.asPutDataRequest();
            PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(googleApiClient, putDataRequest);
            pendingResult.setResultCallback(new PutAppManageCallback(this));
        }
    }

    private void showMessageNotification(MessageInfo messageInfo, Bitmap icon) {

        NotificationCompat.WearableExtender bigStyle = new NotificationCompat.WearableExtender();
        // A missing or undecodable icon falls back to the bundled default picture, so the wearable
        // background is never null.
        if(null==icon){
            icon=BitmapFactory.decodeResource(getResources(), R.drawable.default_msg_pic);
        }
        bigStyle.setBackground(icon);
        bigStyle.setCustomSizePreset(NotificationCompat.WearableExtender.SIZE_SMALL);
        // A random key per call puts each notification in its own group, so it is not bundled with
        // earlier ones.
        String groupKey = "group_key_" + Math.random();
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_pop_notification_bell).setContentTitle(messageInfo.getTitle() + ":" + messageInfo.getMessage())
                .extend(bigStyle).setGroup(groupKey);
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        // The fixed id 1 means every new message replaces the notification already showing instead
        // of adding another.
        notificationManagerCompat.notify(1, notificationBuilder.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The service is its own Context; handlers use this field rather than calling
        // getApplicationContext.
        context = this;
    }

    private void keepAwake() {
        Logger.e("SWITCH_PATH ,onBatteryOptimized");
        // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time, and the
        // 5000 ms timeout bounds how long the lock can be held.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "WakeLockTag");
        wakeLock.acquire(5000L);
        // The Handler binds to the calling thread's looper; release on the next line runs straight
        // after posting, not after the 1.5 s delay, and WakeRunnable runs later on its own.
        new Handler().postDelayed(new WakeRunnable(this), 1500L);
        wakeLock.release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // No extra start handling; the return value is whatever WearableListenerService chooses.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        connectClient();
        WearStore.init(this);
        // Freezing copies the events so they stay usable after the buffer is closed just below;
        // the buffer must be closed to release its data.
        final List<DataEvent> events = FreezableUtils
                .freezeIterable(dataEvents);

        dataEvents.close();

        // blockingConnect may only run off the main thread, which holds here because the listener
        // delivers data events on a background thread; if 30 seconds pass without success the
        // whole batch is dropped.
        if (!googleApiClient.isConnected()) {
            ConnectionResult connectionResult = googleApiClient.blockingConnect(30, TimeUnit.SECONDS);
            if (!connectionResult.isSuccess()) {
                Logger.e("-------MusicListActivity-------Service failed to connect to GoogleApiClient.", "NORRATIX");
                return;
            }
        }
        for (DataEvent event : events) {
            // Only changed items are handled; TYPE_DELETED events are skipped.
            if (event.getType() == DataEvent.TYPE_CHANGED) {
                String path = event.getDataItem().getUri().getPath(); //get path
                if (path.equals("/acm_cn")) {
                    Logger.e("SWITCH_PATH , clearWatch");
                    final DataMap dataMap = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
                    final String content = dataMap.getString("key_store_wear");
                    Logger.e("SWITCH_PATH , content = " + content);
                    // A null or empty command also returns. Any command not named below calls
                    // keepAwake and the loop continues with the next event; for example
                    // "abc_battery_open" matches endsWith and returns, while "abc" wakes the
                    // screen.
                    if (null != content && !"".equals(content)) {

                        // 以下指令结束本批次事件的处理
                        if ("step_close".equals(content)) {
                            stepEnabled = false;
                            return;
                        } else if ("step_open".equals(content)) {
                            stepEnabled = true;
                            return;
                        } else if ("sys_open".equals(content) || "weather_open".equals(content)
                                || "weather_close".equals(content) || content.endsWith("battery_open")) {
                            return;
                        } else {
                            keepAwake();
                        }
                    } else {
                        return;
                    }
                } else if ("/weather_main".equals(path)) {
                    handleWeatherData(event);
                } else if ("/notification_cn".equals(path)) {
                    handleNotification(event);
                } else if ("/face_cn".equals(path)) {
                    //异步开启线程
                    new FaceSyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, event);
                } else if ("/music_com".equals(path)) {
                    Logger.e("MusicListActivity music is syncing..", "NORRATIX");
                    //异步开启线程
                    new MusicSyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, event);
                } else if (TextUtils.equals("/main_launcher", path)) {
                    final DataMap dataMap = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
                    int mode = dataMap.getInt("key_launcher_mode");
                    Logger.e("LauncherSync WEAR_LAUNCHER_MODE" + mode);
                    WearStore.setLauncherMode(this, mode);
                } else if (TextUtils.equals("/main_launcher_show", path)) {
                    final DataMap dataMap = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
                    int mode = dataMap.getInt("key_launcher_show_mode");
                    Logger.e("LauncherSync WEAR_LAUNCHER_SHOW_MODE" + mode);
                    WearStore.setLauncherShowMode(this, mode);
                } else if ("/norratix_cn_setting".equals(path)) {
                    final DataMap dataMap = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
                    // The settings JSON is read from the key "/init" and saved only when it is
                    // non-empty.
                    String json = dataMap.getString("/init");
                    if (json != null && !json.equals("")) {
                        WearStore.saveInitSetting(json);
                    }
                } else if (TextUtils.equals("/main_launcher_enable", path)) {
                    // The current launcher setting is read and saved back before the enable flag
                    // is set in memory and persisted; any exception here is caught and ignored,
                    // and the loop moves on to the next event.
                    try {
                        final DataMap dataMap = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
                        boolean enable = dataMap.getBoolean("key_launcher_enable");
                        WearStore.saveLauncherSetting(this, (WearStore.getLauncherSetting(this)));
                        WearStore.setLauncherEnabled(enable);
                        WearStore.saveLauncherEnabled(this, enable);
                    } catch (Exception e) {

                    }
                } else if (TextUtils.equals("/clear_cache_cn", path)) {
                    // The item's contents are not read; the event itself triggers ClearCacheTask
                    // on the thread pool.
                    DataMapItem.fromDataItem(event.getDataItem());
                    new ClearCacheTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else if (TextUtils.equals("/screen_on_mode", path)) {
                    final DataMap dataMap = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
                    int mode = dataMap.getInt("screen_on_time_out");
                    int timeMode = 7200;
                    // -1 keeps the screen always on and 0 defers to the system setting; any other
                    // value is seconds, stored minus 5, e.g. 30 shows a toast ending in "30s" and
                    // stores 25. The initial 7200 is overwritten in every case.
                    switch (mode) {
                        case -1:
                            ToastUtils.show(context, getResources().getString(R.string.set_screen_mode_always_open), 2000);
                            timeMode = -1;
                            break;
                        case 0:
                            ToastUtils.show(context, getResources().getString(R.string.set_screen_mode_use_system), 2000);
                            timeMode = 0;
                            break;
                        default:
                            timeMode = mode - 5;
                            ToastUtils.show(context, getResources().getString(R.string.set_screen_mode_notify) + mode + "s", 2000);
                            break;
                    }
                    WearStore.setScreenTimeout(this, timeMode);
                    // Broadcast only after the timeout is stored, so receivers read the new value.
                    context.sendBroadcast(new Intent("com.norratix.store.screenModeChanged"));
                } else if (TextUtils.equals("/app_manage", path)) {
                    handleAppDelete(event);
                } else if (TextUtils.equals("/norratix_battery_main", path)) {
                    final DataMap dataMap = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
                    int battery = dataMap.getInt("battery");
                    // The phone's battery level is kept in memory only, in the shared device info.
                    AppContext.getDeviceInfo().setBattery(battery);
                } else if (TextUtils.equals("/app_manage_sync_cn", path)) {
                    handleAppManageSync(event);
                } else if (TextUtils.equals("/norratix_unread_call", path)) {
                    final DataMap dataMap = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
                    int call = dataMap.getInt("unreadCall");
                    AppContext.getDeviceInfo().setUnreadCall(call);
                } else if (TextUtils.equals("/norratix_unread_sms", path)) {
                    final DataMap dataMap = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
                    int sms = dataMap.getInt("unreadSms");
                    AppContext.getDeviceInfo().setUnreadSms(sms);
                } else if (TextUtils.equals("/main_music_sync_list_wear_path", path)) {
                    Logger.e("MusicListActivity collateSyncMusicList wear get", "NORRATIX");
                    handleMusicListRequest(event);
                } else if (TextUtils.equals("/app_manage_sync_cn", path)) {
                    handleAppManageSync(event);
                } else if (path.equals("/img_cn")) {
                    handlePictureChanged(event);
                } else if (path.equals("/rmv_img_cn")) {
                    handlePictureRemoved(event);
                } else if (path.equals("/thumbnail_img_cn")) {
                    handleThumbnailSync(event);
                } else if (path.equals("/health_fetch_path_cn")) {
                    handleHealthFetch(event);
                } else if (path.equals("/health_post_step_path_cn")) {
                    handleHealthStepPost(event);
                } else if (path.equals("/health_post_rate_path_cn")) {
                    handleHealthRatePost(event);
                } else if (path.equals("/health_setting_config_path_cn")) {
                    handleHealthSettings(event);
                } else if (path.equals("/norratix_request_watchInfo")) {
                    final DataMap dataMap = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
                    String watchInfo = dataMap.getString("key_request_wearable_info");
                    // Answers the phone's request with this watch's Build brand and model marked
                    // connected, the same reply onPeerConnected sends.
                    WearStore.sendWearableInfo(googleApiClient, AppContext.getDeviceInfo().getWearableInfo().setBrand(Build.BRAND).setModel(Build.MODEL).setConnected(true));
                } else if (path.equals("/music_deleted_mobile")) {
                    handleMusicDeleted(event);
                } else if (path.equals("/iphone_conn")) {
                    Logger.e("wear iphone connection open");
                    // A Service has no task of its own, so FLAG_ACTIVITY_NEW_TASK is needed to
                    // start the activity from here.
                    Intent intent = new Intent(context, AppleConActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (path.equals("/iphone_disconnection")) {
                    Logger.e("wear iphone connection close");
                    sendBroadcast(new Intent("com.wearaday.iphone.connect.finish"));
                }

            }
        }
    }

    /**
     * Write asset to file.
     */

    public void writeAssetToFile(String path, Asset asset) {
        // Blocks on await, so it must run off the main thread; any existing file at the path is
        // deleted first, and then the asset stream is copied in 1024-byte chunks.
        if (asset == null) {
            throw new IllegalArgumentException("Asset must be non-null");
        }

        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        DataApi.GetFdForAssetResult result = Wearable.DataApi.getFdForAsset(googleApiClient, asset).await();
        if (result != null) {
            InputStream inputStream = result.getInputStream();
            if (inputStream != null) {
                ResourceUtils.createParentDirs(path);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(path);
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    //从输入流中读取数据并写入磁盘文件
                    while ((len = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }

                    fos.flush();

                } catch (Exception e) {
                    // A copy error is only printed, leaving a partial file at the path.
                    e.printStackTrace();
                } finally {
                    if (null != fos) {
                        try {
                            fos.close();
                            inputStream.close();

                        } catch (IOException e) {
                            // A failure while closing the streams is rethrown unchecked and
                            // reaches the caller.
                            throw new RuntimeException("IOException occurred. ", e);
                        }
                    }
                }
            }
        }
    }

    public void writeBase64ToFile(String path, String base64, long pos, long length) throws IOException {
        // Writes one decoded chunk at byte offset pos of a file whose full size is length, so
        // chunks may arrive in any order. On the first chunk the file does not exist and is
        // pre-sized by writing a single byte at length - 2; for length 1000 that makes a 999-byte
        // file. A length below 2 gives a negative position, which FileChannel.write rejects.
        if (base64 == null) {
            throw new IllegalArgumentException("MusicListActivity Asset must be non-null");
        }

        Logger.e("MusicListActivity writeFileFromAsset");

        File file = new File(path);
        byte[] data = Base64.decode(base64, Base64.DEFAULT);
        ResourceUtils.createParentDirs(path);

        if (!file.exists()) {
            FileOutputStream fos = null;
            FileChannel fc = null;
            try {
                fos = new FileOutputStream(file);
                fc = fos.getChannel();
                fc.write(ByteBuffer.allocate(1), length - 2);//目的是拓展文件的大小，然后在后面mbb修改数据

            } finally {

                try {
                    if (fc != null) {
                        fc.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        int writeLength = data.length;

        RandomAccessFile raf = new RandomAccessFile(path, "rw");
        FileChannel fc = raf.getChannel();
        // Mapping in READ_WRITE mode grows the file when the region runs past its end; with length
        // 1000, a 100-byte chunk at pos 900 maps bytes 900 to 999 and the file becomes 1000 bytes.
        MappedByteBuffer mbb = fc.map(FileChannel.MapMode.READ_WRITE, pos, writeLength);

        byte[] rawData = new byte[writeLength];

        for (int i = 0; i < writeLength; i++) {
            mbb.put(i, data[i]);
        }

        // force pushes the mapped bytes to storage before the channel and file are closed.
        mbb.force();
        mbb.clear();
        fc.close();
        raf.close();
    }

    public byte[] bitmapToBytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect for this format.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);

        return baos.toByteArray();
    }


    Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        // A BitmapDrawable returns the bitmap it already holds; a NinePatchDrawable is drawn onto
        // a new bitmap at its intrinsic size, using ARGB_8888 unless the drawable is opaque, in
        // which case RGB_565. Any other drawable type yields null.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();

        } else if (drawable instanceof NinePatchDrawable) {
            Bitmap bitmap2 = Bitmap
                    .createBitmap(
                            drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(),
                            drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                    : Bitmap.Config.RGB_565);

            Canvas canvas = new Canvas(bitmap2);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            bitmap = bitmap2;
        }
        return bitmap;
    }

    public Bitmap decodeBitmap(byte[] data) {
        // Null or empty input returns null without decoding; bytes that do not decode also give
        // null from BitmapFactory, which lets showMessageNotification fall back to its default
        // icon.
        if (data != null && data.length != 0) {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } else {
            return null;
        }
    }

    @Override
    public void onPeerConnected(Node peer) {
        super.onPeerConnected(peer);
        // Each new peer connection pushes this watch's brand, model and connected state to the
        // phone.
        WearStore.sendWearableInfo(googleApiClient, AppContext.getDeviceInfo().getWearableInfo().setBrand(Build.BRAND).setModel(Build.MODEL).setConnected(true));
    }

    @Override
    public void onPeerDisconnected(Node peer) {
        super.onPeerDisconnected(peer);


        // On disconnect only the connected flag is changed before the info is sent again.
        WearStore.sendWearableInfo(googleApiClient, AppContext.getDeviceInfo().getWearableInfo().setConnected(false));
    }

    @Override
    public void onDestroy() {
        // The client may never have been created if no data event arrived, hence the null check.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Stopping the service under memory pressure also disconnects the client through
        // onDestroy.
        this.stopSelf();
    }

    /**
     * 发送健康数据
     */
    private void sendHealthData(String data) {
        // Sends the JSON built by handleHealthFetch; the timestamp makes every put a change even
        // when the health data is unchanged.
        if (googleApiClient.isConnected()) {
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/sensor_path_cn");
            dataMapRequest.getDataMap().putString("key_health_step_cn", data);
            dataMapRequest.getDataMap().putLong("timestamp", System.currentTimeMillis());
            PutDataRequest putDataRequest = dataMapRequest.asPutDataRequest();
            PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(googleApiClient, putDataRequest);
            pendingResult.setResultCallback(new PutHealthCallback(this));
        }
    }

    private void handlePictureChanged(DataEvent event) {
        final DataMap dataMap = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
        final String name = dataMap.getString("name");
        final Asset picture = dataMap.getAsset("file");
        final String picturePath = PictureDirs.pictureDir + name;
        // The name comes from the phone, so the resolved path is checked to stay inside the
        // picture directory; a name such as "../x" is rejected before anything is written.
        if (!isWithinDir(PictureDirs.pictureDir, picturePath)) {
            Log.e("", " ---onDataChanged TRANSFER_MODIFY_PATH----- invalid name=" + name);
            return;
        }

        Log.e("", " ---onDataChanged TRANSFER_MODIFY_PATH----- name=" + name + " ,asset=" + (picture == null));


        // The directory must exist before PictureSync.saveAsset writes into it.
        File dir = new File(PictureDirs.pictureDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        PictureSync.saveAsset(googleApiClient, picturePath, picture);

        // Broadcast after saving so the receiver can open the picture by the name it is given.
        Intent intent = new Intent("com.norratix.sync.detail.image.cn");
        intent.putExtra("picture_name", name);
        sendBroadcast(intent);
    }

    private void handlePictureRemoved(DataEvent event) {
        final DataMap dataMap = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
        final String name = dataMap.getString("name");

        // Removal works on the thumbnail directory, not the picture directory; only a name that
        // resolves inside it is deleted, and a missing file is ignored.
        if (!isWithinDir(PictureDirs.thumbnailDir, PictureDirs.thumbnailDir + name)) {
            Log.e("", " ---onDataChanged TRANSFER_REMOVE_PATH----- invalid name=" + name);
            return;
        }
        File file = new File(PictureDirs.thumbnailDir + name);

        Log.e("", " ---onDataChanged TRANSFER_REMOVE_PATH----- name=" + name + " ,file=" + file.length());

        if (file.exists()) {
            if (file.delete()) {
                // exists and removed
            }
        }
    }

    private static boolean isWithinDir(String dir, String path) {
        try {
            // Canonical paths resolve ".." and symbolic links before comparing. A separator is
            // appended to the base so a sibling with a shared prefix fails: with base "/a/pic",
            // "/a/pictures/x" does not start with "/a/pic/". The directory itself is rejected too,
            // and an IOException while resolving counts as outside.
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void deleteWearFile(String path) {
        // Does nothing when the file is absent.
        File file = new File(path);
        if (file.exists()) {
            Logger.e("MusicListActivity deleteWearFile music path:" + path, "NORRATIX");
            file.delete();
        }
    }

    /* 同步音乐 */
    final synchronized void handleMusicReceived(DataEvent dataEvent) {
        DataMapItem dataMapItem = DataMapItem.fromDataItem(dataEvent.getDataItem());
        int musicId = dataMapItem.getDataMap().getInt("key_music_id_com");
        // The file name arrives URL-encoded; the one-argument decode uses the platform default
        // charset.
        String fileName = URLDecoder.decode(dataMapItem.getDataMap().getString("key_music_file_name_com"));
        String musicName = dataMapItem.getDataMap().getString("key_music_name_com");
        long pos = dataMapItem.getDataMap().getLong("key_music_file_pos_com");
        long length = dataMapItem.getDataMap().getLong("key_music_file_length_com");
        int total = dataMapItem.getDataMap().getInt("key_music_total_count_com");
        String uuid = dataMapItem.getDataMap().getString("key_music_uuid_com");
        String data = dataMapItem.getDataMap().getString("key_music_sync_com");
        Logger.e("MusicListActivity ReceiveMusic id:" + musicId + "musicName:" + musicName + "total count:" + total, "NORRATIX");
        if (!isWithinDir(ResourceUtils.getMusicDir(), ResourceUtils.getMusicDir() + fileName)) {
            Logger.e("MusicListActivity ReceiveMusic invalid file name:" + fileName, "NORRATIX");
            return;
        }
        // Any finished file with the same name is removed on every chunk, so a resend replaces the
        // old copy.
        deleteWearFile(ResourceUtils.getMusicDir() + fileName);
        // The suffix starts at the last dot, e.g. "song.mp3" gives ".mp3" and the temp name
        // "song.tmp"; a name without a dot makes substring(-1) throw.
        String suffix = fileName.substring(fileName.lastIndexOf("."));
        // 接收过程中先写入临时文件
        String tmpName = fileName.replace(suffix, ".tmp");
        if (!isWithinDir(ResourceUtils.getMusicDir(), ResourceUtils.getMusicDir() + tmpName)) {
            Logger.e("MusicListActivity ReceiveMusic invalid file name:" + fileName, "NORRATIX");
            return;
        }
        try {
            // If the write fails the chunk is not recorded below, so the count for this song does
            // not advance.
            writeBase64ToFile(ResourceUtils.getMusicDir() + tmpName, data, pos, length);
        } catch (IOException e) {
            Logger.e("MusicListActivity ReceiveMusic error", "NORRATIX");
            e.printStackTrace();
            return;
        }
        // The chunk is recorded in the provider under the music id and uuid; sendMusicProgress and
        // isMusicSendFinish then compare the provider count for that id with total.
        WearStore.insertMusic(context, musicName, String.valueOf(musicId), uuid, "content://com.norratix.wearaday.wear.provider/watch_music");
        sendMusicProgress(musicName, String.valueOf(musicId), total);
        if (isMusicSendFinish(String.valueOf(musicId), total)) {
            // The success item goes to the phone before the rename and the media scan.
            sendMusicSyncSuccess(musicId, musicName);
            String tmpPath = ResourceUtils.getMusicDir() + tmpName;
            File tmpFile = new File(tmpPath);
            String filePath = tmpPath.replace(".tmp", suffix);
            File musicFile = new File(tmpFile.getAbsolutePath().replace(".tmp", suffix));
            // Any file already at the final path is removed so renameTo can succeed.
            if (musicFile.exists()) {
                musicFile.delete();
            }
            if (!tmpFile.renameTo(musicFile)) {
                Logger.e("MusicListActivity rename failed:" + tmpPath, "NORRATIX");
                return;
            }
            Logger.e("MusicListActivity save music filepath" + filePath, "NORRATIX");
            // The scan callback receives the title, path and phone id, so it can match the new
            // MediaStore entry to the phone's song.
            MediaScannerConnection.scanFile(this, new String[]{filePath}, null, new MusicScanCallback(this, musicName, filePath, musicId));
        }
    }

    private void sendMusicProgress(String name, String id, int total) {
        int count = WearStore.getMusicCount(context, id, "content://com.norratix.wearaday.wear.provider/watch_music");
        Logger.e("MusicListActivity music is syncing count:" + count, "NORRATIX");
        Intent intent = new Intent();
        // When every chunk is in, a finish broadcast is sent; otherwise a percentage, e.g. 3 of 8
        // chunks gives 300 / 8 = 37 with integer division. A total of 0 with a nonzero count
        // divides by zero.
        if (count == total) {
            intent.setAction("cn.norratix.store.action.musicprogressfinish");
            intent.putExtra("musicname", name);
            context.sendBroadcast(intent);
        } else {
            int progress = (count * 100) / total;
            intent.setAction("cn.norratix.store.action.musicprogress");
            intent.putExtra("progress", progress);
            intent.putExtra("musicname", name);
            context.sendBroadcast(intent);
        }
    }

    private void sendMusicSyncList(String musicList, boolean isnull) {
        // An empty watch list is sent as "" with the flag set to true, so the phone can tell "no
        // songs" from a list.
        if (googleApiClient.isConnected()) {
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/main_music_sync_list_mobile_path");
            dataMapRequest.getDataMap().putString("key_music_sync_list_mobile_main", musicList);
            dataMapRequest.getDataMap().putBoolean("key_music_sync_list_mobile_is_null_main", isnull);
            dataMapRequest.getDataMap().putLong("time", System.currentTimeMillis());
            PutDataRequest putDataRequest = dataMapRequest.asPutDataRequest();
            PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(googleApiClient, putDataRequest);
            pendingResult.setResultCallback(new PutMusicListCallback(this));
        }
    }

    private boolean isMusicSendFinish(String id, int total) {
        int count = WearStore.getMusicCount(context, id, "content://com.norratix.wearaday.wear.provider/watch_music");
        Logger.e("MusicListActivity isMusicSendFinish count:" + count, "NORRATIX");
        // Using >= means chunks counted beyond total still report the song as finished.
        if (count >= total) {
            return true;
        }
        return false;
    }

    private void handleHealthFetch(DataEvent dataEvent) {
        DataMapItem.fromDataItem(dataEvent.getDataItem());
        JSONArray step = WearStore.queryHealthSteps(context, "content://com.norratix.wearaday.wear.provider/wear_health_step");
        JSONArray rate = WearStore.queryHeartRates(context, "content://com.norratix.wearaday.wear.provider/wear_health_heart_rate");
        // The reply is sent when at least one table returned an array; org.json drops a key whose
        // value is null, so a missing table is simply absent from the JSON.
        if (step != null || rate != null) {
            JSONObject data = new JSONObject();
            try {
                data.put("healthsteps", step);
                data.put("healthrate", rate);
                data.put("watchmode", Build.MODEL);
                sendHealthData(data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void handleHealthStepPost(DataEvent dataEvent) {
        final DataMap dataMap = DataMapItem.fromDataItem(dataEvent.getDataItem()).getDataMap();
        String jsonData = dataMap.getString("key_health_post_step_cn");
        // The phone lists the step rows it has stored by _id, and each listed row is deleted here.
        // A malformed entry throws and stops the loop, while rows already deleted stay deleted.
        if (jsonData != null) {
            try {
                JSONArray data = new JSONArray(jsonData);
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        int id = data.getJSONObject(i).getInt("_id");
                        WearStore.deleteHealthRecord(context, id, "content://com.norratix.wearaday.wear.provider/wear_health_step");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void handleHealthRatePost(DataEvent dataEvent) {
        final DataMap dataMap = DataMapItem.fromDataItem(dataEvent.getDataItem()).getDataMap();
        String jsonData = dataMap.getString("key_health_post_rate_cn");
        // Same as handleHealthStepPost, applied to heart-rate rows.
        if (jsonData != null) {
            try {
                JSONArray data = new JSONArray(jsonData);
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        int id = data.getJSONObject(i).getInt("_id");
                        WearStore.deleteHealthRecord(context, id, "content://com.norratix.wearaday.wear.provider/wear_health_heart_rate");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void handleHealthSettings(DataEvent dataEvent) {
        final DataMap dataMap = DataMapItem.fromDataItem(dataEvent.getDataItem()).getDataMap();
        // Missing keys fall back to 60, 15, 10 and 0, and all six values are stored before any
        // broadcast.
        int heartRateOffset = dataMap.getInt("key_health_setting_heart_rate_offset_cn", 60);
        int heartRateRecordTime = dataMap.getInt("key_health_setting_heart_rate_record_cn", 15);
        int healthStoreStepOffset = dataMap.getInt("key_health_setting_step_offset_cn", 10);
        int healthState = dataMap.getInt("key_health_setting_state_cn", 0);
        int healthStep = dataMap.getInt("key_health_setting_step_state_cn", 0);
        int healthRate = dataMap.getInt("key_health_setting_rate_state_cn", 0);

        WearStore.setHeartRateOffset(context, heartRateOffset);
        WearStore.setHeartRateRecordTime(context, heartRateRecordTime);
        WearStore.setStepOffset(context, healthStoreStepOffset);
        WearStore.setHealthState(context, healthState);
        WearStore.setStepState(context, healthStep);
        WearStore.setRateState(context, healthRate);
        Logger.e("mySensorService getHealth setting heartRateOffset:" + heartRateOffset
                + "heartRateRecordTime:" + heartRateRecordTime
                + "healthStoreStepOffset:" + healthStoreStepOffset
                + "healthState:" + healthState, "NORRATIX");
        // State 0, which is also the default when the key is missing, starts health tracking; any
        // other value stops it.
        if (healthState == 0) {
            Intent intent = new Intent();
            intent.setAction("cn.norratix.store.start.health");
            context.sendBroadcast(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction("cn.norratix.store.stop.health");
            context.sendBroadcast(intent);
        }
    }


    private void handleWeatherData(DataEvent dataEvent) {
        final DataMap dataMap = DataMapItem.fromDataItem(dataEvent.getDataItem()).getDataMap();
        String weatherjson = dataMap.getString("key_weather_data");
        JSONObject json = null;
        // Null or empty weather data is ignored, and JSON that fails to parse returns before
        // anything is written.
        if (weatherjson != null && !"".equals(weatherjson)) {
            try {
                json = new JSONObject(weatherjson);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // The re-serialized JSON is saved to weather.json and the parsed WeatherInfo replaces
            // the one held in device info.
            WatchSyncUtils.writeBytesToFile(json.toString().getBytes(), ResourceUtils.getWeatherDir(), "weather.json");
            //记录
            AppContext.getDeviceInfo().weatherInfo = WeatherInfo.fromJson(json);
        } else {
            return;
        }
    }

    private void handleNotification(DataEvent dataEvent) {
        final DataMap dataMap = DataMapItem.fromDataItem(dataEvent.getDataItem()).getDataMap();
        String json = dataMap.getString("key_store_notification");
        byte[] icondata = dataMap.getByteArray("key_store_notification_icon");
        JSONObject jsonObject = null;
        // The icon bytes may be missing; decodeBitmap then returns null and the default icon is
        // used.
        if (null != json && !"".equals(json)) {
            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            showMessageNotification(MessageInfo.fromJson(jsonObject), decodeBitmap(icondata));
        } else {
            return;
        }
    }

    /**
     * 处理表盘主题变化
     *
     * @param dataEvent
     */
    final void handleFaceChange(DataEvent dataEvent) {
        // Steps run in a fixed order: the face zip is written to the download directory (blocking
        // on the asset), the old files in the face directory are deleted, the zip is unzipped, the
        // id is saved, and a broadcast is sent. listFiles returns null when the directory does not
        // exist, and only top-level entries are deleted.
        final DataMap dataMap = DataMapItem.fromDataItem(dataEvent.getDataItem()).getDataMap();
        watchFaceId = dataMap.getString("id");
        Logger.e("syncWatch event id = " + watchFaceId);
        final Asset faceZip = dataMap.getAsset("file");
        final String faceFile = ResourceUtils.getDownloadDir() + ResourceUtils.getFaceFileName(watchFaceId);
        writeAssetToFile(faceFile, faceZip);

        // 删除文件夹中旧的图片
        final String destinationFolder = ResourceUtils.getFaceDir(watchFaceId);
        File file = new File(destinationFolder);
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }

        // 解压新的表盘ZIP
        ResourceUtils.unzipFace(watchFaceId);

        // 将表盘ID存入SharedPreference通知表盘类
        if (!TextUtils.isEmpty(watchFaceId)) {
            // commit writes synchronously, so the new id is stored before the broadcast below
            // reaches the face component; an empty id is not saved, but the broadcast is still
            // sent.
            SharedPreferences preferences = getSharedPreferences("watch", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("id", watchFaceId);
            editor.commit();
        }

        // 发送广播给表盘类，告知表盘将切换
        Intent intent = new Intent("norratix.face.change.cn");
        sendBroadcast(intent);
    }

    private void handleThumbnailSync(DataEvent dataEvent) {
        DataMapItem dataMapItem = DataMapItem.fromDataItem(dataEvent.getDataItem());
        final String path = dataMapItem.getDataMap().getString("name");
        final String json = dataMapItem.getDataMap().getString("json");
        final Asset receivedThumb = dataMapItem.getDataMap().getAsset("file");

        // The zip name comes from the phone and must resolve inside the download directory before
        // the asset is written there.
        if (!isWithinDir(ResourceUtils.getDownloadDir(), ResourceUtils.getDownloadDir() + path)) {
            Logger.e("thumbnail sync invalid name:" + path);
            return;
        }
        writeAssetToFile(ResourceUtils.getDownloadDir() + path, receivedThumb);

        // The thumbnail directory is created if missing, or emptied of its top-level entries, so
        // only thumbnails from this zip remain.
        String dirName = PictureDirs.thumbnailDir;
        File thumbDir = new File(dirName);
        if (!thumbDir.exists()) {
            thumbDir.mkdirs();
        } else {
            File thumbFile = new File(dirName);
            File[] files = thumbFile.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }

        // unzipTo receives the bare zip name, not the download path it was written to.
        ResourceUtils.unzipTo(path, dirName);

        Intent intent = new Intent("com.norratix.sync.thumbnail.cn");
        intent.putExtra("json", json);
        sendBroadcast(intent);
    }


    private void handleMusicDeleted(DataEvent dataEvent) {
        final DataMap dataMap = DataMapItem.fromDataItem(dataEvent.getDataItem()).getDataMap();
        String id = dataMap.getString("key_music_deleted_id_mobile");
        Logger.e("musicList sync id = " + id);
        // The id is parsed with Long.parseLong, which throws on a null or non-numeric id, and
        // nothing here catches it.
        MusicListLoader.deleteMusic(context, 0, Long.parseLong(id), googleApiClient);
    }

    private void handleMusicListRequest(final DataEvent dataEvent) {
        Logger.e("musiclist sync music list get the signal", "NORRATIX");
        JSONArray music = MusicListLoader.loadMusicList(context);
        // A null or empty list is reported as "" with the empty flag set.
        if (music != null && music.length() > 0) {
            sendMusicSyncList(music.toString(), false);
        } else {
            sendMusicSyncList("", true);
        }
    }

    private void handleAppManageSync(DataEvent event) {
        final DataMap dataMap = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
        final String uuid = dataMap.getString("uuid");
        Logger.t("DownloadAppFragment").e(" wear WATCH_APP_MANAGE_SYNC uuid:" + uuid, "NORRATIX");
        // The uuid is only logged; execute() runs AppManageTask on the serial executor, unlike the
        // face and music tasks, which use the thread pool.
        if (!appManageSyncing) {
            new AppManageTask(this, context).execute();
        }
    }

    private void handleAppDelete(DataEvent event) {
        final DataMap dataMap = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
        String pkg = dataMap.getString("key_app_manage_delete");
        Logger.e("DownloadAppFragment deletewatch app name" + pkg, "NORRATIX");
        try {
            // ACTION_DELETE opens the system uninstall prompt for the package, so removal still
            // needs the user to confirm on the watch; any failure to start it is only logged.
            Uri packageURI = Uri.parse("package:" + pkg);
            Intent uninstall = new Intent(Intent.ACTION_DELETE);
            uninstall.setData(packageURI);
            uninstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(uninstall);
        } catch (Exception e) {
            Logger.e("Delete failed:" + pkg, "NORRATIX");
        }
    }

}
