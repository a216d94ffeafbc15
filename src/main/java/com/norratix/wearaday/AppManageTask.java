/*
 * Runs the installed-app scan on a background thread, with appManageSyncing set only while it
 * runs.
 */
package com.norratix.wearaday;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;

import com.norratix.wearaday.bean.AppManageInfo;

import java.io.File;

/**
 * Sends the phone the apps installed on the watch, one data item an app, for its app manager.
 */
class AppManageTask extends AsyncTask<Void, Void, Void> {
    final DataReceivingService service;
    final Context context;

    AppManageTask(DataReceivingService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        // Set on the main thread before doInBackground starts and cleared in onPostExecute, so the
        // flag covers the whole scan.
        service.appManageSyncing = true;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Flag 0 lists every installed application, system apps included.
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            AppManageInfo info = new AppManageInfo(context, app, false);
            // The size is the length of the app's package file; File.length gives 0 when that file
            // cannot be read.
            info.setWearSize(new File(app.sourceDir).length());
            service.sendAppManageInfo(info);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        service.appManageSyncing = false;
    }
}
