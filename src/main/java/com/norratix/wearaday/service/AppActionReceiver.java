/*
 * Handles the two app-update broadcasts for FileDownloadService. It looks up the UpdateInfo named
 * by the intent's appId extra, then either starts a new download task for it, storing the returned
 * id in the service's downloadId, or launches installation of that app's APK.
 */
package com.norratix.wearaday.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norratix.wearaday.bean.UpdateInfo;
import com.norratix.wearaday.utils.FileUtils2;

class AppActionReceiver extends BroadcastReceiver {

    final FileDownloadService fileDownloadService;

    AppActionReceiver(FileDownloadService fileDownloadService) {
        this.fileDownloadService = fileDownloadService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A missing appId extra reads as 0.
        int appId = intent.getIntExtra("appId", 0);
        UpdateInfo updateInfo = FileDownloadService.findUpdateInfo(fileDownloadService, appId);

        if (action.equals("com.wearaday.action.app.download")) {
            fileDownloadService.downloadId = FileDownloadService.createDownloadTask(fileDownloadService, updateInfo).start();
        }
        if (action.equals("com.wearaday.action.app.install")) {
            FileUtils2.installApk(fileDownloadService.context, updateInfo.getId());
        }
    }
}
