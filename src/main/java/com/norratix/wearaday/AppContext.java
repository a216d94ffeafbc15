/*
 * Application object that starts the app. attachBaseContext hands the base context to PluginHelper
 * before the framework attaches it. onCreate then sets up the file downloader, plugin runtime,
 * static instance, plugins database, image helper, crash handler and a silenced logger. After that
 * it touches AppStorage2, PluginManagerHelper and AppData and starts four background services. It
 * also holds process-wide state that other code reads through getInstance: the current and paired
 * device info, a DataMapRequest, a ready flag and the public started flag.
 */
package com.norratix.wearaday;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.norratix.model.DataMapRequest;
import com.norratix.wearaday.net.push.singalr.SignalConnectionService;
import com.norratix.wearaday.parser.CalendarQueryService;
import com.norratix.wearaday.persistent.PersistentStore;
import com.norratix.wearaday.persistent.bean.WearableDeviceInfo;
import com.norratix.wearaday.plugin.PluginManagerHelper;
import com.norratix.wearaday.service.FileDownloadService;
import com.norratix.wearaday.service.WeatherManagerService;
import com.norratix.wearaday.utils.AppUtils;
import com.norratix.wearaday.utils.ImageDisplayHelper;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.morgoo.droidplugin.PluginHelper;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

public class AppContext extends Application {
    /**
     * Set in onCreate and null before that, so code that runs earlier must not rely on it.
     */
    private static AppContext instance = null;
    private ImageDisplayHelper appHelper = null;
    private boolean ready = false;
    private WearableDeviceInfo pairedDeviceInfo = null;
    private WearableDeviceInfo deviceInfo = null;
    private DataMapRequest dataMapRequest;
    public boolean started = false;

    public static void setInstance(AppContext instance) {
        AppContext.instance = instance;
    }

    public static AppContext getInstance() {
        return instance;
    }

    public AppContext setDeviceInfo(WearableDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }

    public WearableDeviceInfo getDeviceInfo() {
        // A cached value wins; otherwise the JSON kept by AppUtils.getDevice is parsed with Gson
        // and cached.
        if (deviceInfo != null) {
            return deviceInfo;
        }

        deviceInfo = null;
        String json = AppUtils.getDevice();
        // An empty string returns null without caching, so a later call reads the store again.
        if (json.isEmpty()) {
            return deviceInfo;
        }

        deviceInfo = new Gson().fromJson(json, WearableDeviceInfo.class);

        return deviceInfo;
    }


    public void setDataMapRequest(DataMapRequest dataMapRequest) {
        this.dataMapRequest = dataMapRequest;
    }

    public void setAppHelper(ImageDisplayHelper appHelper) {
        this.appHelper = appHelper;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    protected void attachBaseContext(Context base) {
        PluginHelper.getInstance().applicationAttachBaseContext(base);
        super.attachBaseContext(base);
    }

    public AppContext setPairedDeviceInfo(WearableDeviceInfo pairedDeviceInfo) {
        this.pairedDeviceInfo = pairedDeviceInfo;
        return this;
    }

    public PackageInfo getPackageInfo2() {
        PackageInfo info = null;
        PackageManager pm = getPackageManager();
        try {
            info = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        // Never returns null: a missing package yields an empty PackageInfo whose fields keep
        // their default values.
        if (info == null) {
            info = new PackageInfo();
        }
        return info;
    }


    public ImageDisplayHelper getAppHelper() {
        return appHelper;
    }

    public boolean isReady() {
        return ready;
    }

    public WearableDeviceInfo getPairedDeviceInfo() {
        return pairedDeviceInfo;
    }

    public DataMapRequest getDataMapRequest() {
        return dataMapRequest;
    }

    public void initLiteOrm() {
        Log.e("", "LiteOrm test TestDB create");
        // Opens the database file plugins.db at schema version 3.
        PersistentStore.initDatabase(this, "plugins.db", 3);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        FileDownloader.init(this, new DownloadClientMaker(this));
        PluginHelper.getInstance().applicationOnCreate(getBaseContext());
        // Must run before AppData and AppStorage2 are used, since their code calls
        // AppContext.getInstance() and would get null otherwise.
        setInstance(this);
        initLiteOrm();
        appHelper = new ImageDisplayHelper(this);
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.create());
        // LogLevel.NONE turns off all output from the Logger library.
        Logger.init("EXAMPLECO").logLevel(LogLevel.NONE);
        // Init
        AppStorage2.getPluginDir();
        PluginManagerHelper.getInstance();
        AppData.getInstance();
        // startService only queues each request, so these services are created after onCreate
        // returns.
        startService(new Intent(this, FileDownloadService.class));
        startService(new Intent(this, SignalConnectionService.class));
        startService(new Intent(this, WeatherManagerService.class));
        startService(new Intent(this, CalendarQueryService.class));
    }
}
