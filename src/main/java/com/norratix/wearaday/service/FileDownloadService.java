/*
 * Listens for the download and install broadcasts for the service's whole life, and on Android O
 * and later creates the low-importance channel the progress notification is posted on. The static
 * helpers look up an update by id in the shared app list and build a FileDownloader task that
 * saves to a per-id APK path and reports to ApkDownloadListener. Progress and cancel calls share
 * one notification id, so each progress update replaces the one before.
 */
package com.norratix.wearaday.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.norratix.wearaday.AppData;
import com.norratix.wearaday.bean.UpdateInfo;
import com.norratix.wearaday.utils.FileUtils2;

/**
 * Downloads app updates: AppActionReceiver hears the download broadcast (UpdateChecker sends it for the app's
 * own update, id 449), the task fetches the update's apklink, and ApkDownloadListener keeps the progress
 * notification current and installs the file once it is complete.
 */
public class FileDownloadService extends Service {

    /**
     * A single id, so each notify overwrites the current progress notification, and cancel removes
     * it.
     */
    static final int NOTIFICATION_ID = 449;
    static final String CHANNEL_ID = "download";

    Context context;
    int downloadId;
    long lastSampleTime;
    AppActionReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        receiver = new AppActionReceiver(this);
        IntentFilter filter = new IntentFilter("com.wearaday.action.app.download");
        filter.addAction("com.wearaday.action.app.install");
        registerReceiver(receiver, filter);
        // The channel must exist before the first notify, because on O and later a notification
        // posted to a channel that does not exist is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registerReceiver in onCreate, so the receiver does not outlive the service.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable, so it runs only when started.
        return null;
    }

    static UpdateInfo findUpdateInfo(FileDownloadService service, int appId) {
        return AppData.getInstance().appList.getItemById(appId);
    }

    static BaseDownloadTask createDownloadTask(FileDownloadService service, UpdateInfo updateInfo) {
        return FileDownloader.getImpl().create(updateInfo.getApkLink())
                .setPath(FileUtils2.getOrCreateApkPath(updateInfo.getId()))
                .setListener(new ApkDownloadListener(service, updateInfo));
    }

    /**
     * A determinate bar out of 100: a current progress of 40 fills 40 percent. The notification is
     * ongoing, so the user cannot swipe it away mid-download.
     */
    void updateProgressNotification(UpdateInfo updateInfo) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(updateInfo.getTitle())
                .setProgress(100, updateInfo.getCurrentProgress(), false)
                .setOngoing(true);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, builder.build());
    }

    void cancelProgressNotification() {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }
}
