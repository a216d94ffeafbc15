/*
 * Backs the app-storage binder interface for SqlManagerService and exchanges app records as JSON
 * text. Reads fetch the stored LocalApp or VibrationApp data from PersistentStore's SQLite storage
 * and return it as text. Saves parse incoming JSON with Gson and pass the object to AppStorage
 * with the service's context. Removes and name lookups go straight to AppStorage by package or app
 * name.
 */
package com.norratix.wearaday.service;

import android.text.TextUtils;

import com.norratix.wearaday.bean.LocalApp;
import com.norratix.wearaday.bean.VibrationApp;
import com.norratix.wearaday.persistent.PersistentStore;
import com.norratix.wearaday.persistent.StorageType;
import com.norratix.wearaday.storage.AppStorageStub;
import com.norratix.wearaday.utils.AppStorage;
import com.google.gson.Gson;

class SqlManagerStub extends AppStorageStub {

    final SqlManagerService sqlManagerService;

    SqlManagerStub(SqlManagerService sqlManagerService) {
        this.sqlManagerService = sqlManagerService;
    }

    @Override
    public String getLocalApps() {
        String result = (String) PersistentStore.get(LocalApp.class, StorageType.SQL_LITE, true);
        // A null or empty stored value comes back as an empty string, so neither list getter
        // returns null.
        return TextUtils.isEmpty(result) ? "" : result;
    }

    @Override
    public void saveLocalApp(String json) {
        // Null or empty JSON is skipped, so Gson never parses an empty body.
        if (!TextUtils.isEmpty(json)) {
            LocalApp localApp = new Gson().fromJson(json, LocalApp.class);
            AppStorage.saveObject(sqlManagerService.context, localApp);
        }
    }

    @Override
    public String getVibrationApps() {
        String result = (String) PersistentStore.get(VibrationApp.class, StorageType.SQL_LITE, true);
        return TextUtils.isEmpty(result) ? "" : result;
    }

    @Override
    public void saveVibrationApp(String json) {
        if (!TextUtils.isEmpty(json)) {
            VibrationApp vibrationApp = new Gson().fromJson(json, VibrationApp.class);
            AppStorage.saveObject(sqlManagerService.context, vibrationApp);
        }
    }

    @Override
    public void removeLocalApp(String pkgName) {
        // An empty package name removes nothing.
        if (!TextUtils.isEmpty(pkgName)) {
            AppStorage.removeLocalApp(pkgName);
        }
    }

    @Override
    public void removeVibrationApp(String pkgName) {
        if (!TextUtils.isEmpty(pkgName)) {
            AppStorage.removeVibrationApp(pkgName);
        }
    }

    @Override
    public String getLocalAppName(String appName) {
        // An empty or null name returns null without consulting AppStorage.
        return !TextUtils.isEmpty(appName) ? AppStorage.getLocalAppName(appName) : null;
    }

    @Override
    public String getVibrationAppName(String appName) {
        return !TextUtils.isEmpty(appName) ? AppStorage.getVibrationAppName(appName) : null;
    }
}
