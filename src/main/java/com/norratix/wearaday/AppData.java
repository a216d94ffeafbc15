/*
 * Process-wide singleton of shared data that other classes read and change directly through public
 * fields: posts, the app list, weather, location, device lists, notifications and a settings
 * callback. The first getInstance call preloads weather from weather.json in the watch-sync data
 * directory.
 */
package com.norratix.wearaday;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.norratix.wearaday.bean.PageAppList;
import com.norratix.wearaday.bean.bbs.PostDetailItem;
import com.norratix.wearaday.callback.LoadCallback;
import com.norratix.wearaday.persistent.bean.BaseDeviceInfo;
import com.norratix.wearaday.persistent.bean.WearableDeviceInfo;
import com.norratix.wearaday.persistent.bean.WeatherInfo;
import com.norratix.wearaday.utils.RingBuffer;
import com.norratix.wearaday.utils.WatchSyncUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Global data in context
 */

public class AppData {
    private static AppData instance = null;
    /**
     * Set when the class loads, so AppContext.getInstance() must already return the application;
     * AppContext.onCreate calls setInstance before AppData.getInstance to ensure this.
     */
    public static NotificationManager notificationManager = (NotificationManager) AppContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    public ArrayList<PostDetailItem> postDetails = new ArrayList<>();
    public PageAppList appList = new PageAppList();
    public WeatherInfo weather = null;
    public String location = null;
    public ArrayList<BaseDeviceInfo> deviceInfos = new ArrayList<>();
    public RingBuffer<WearableDeviceInfo> wearableDevices = new RingBuffer<>();
    public ArrayList<StatusBarNotification> notifications = new ArrayList<>();
    public LoadCallback settings = null;

    public static AppData getInstance() {
        if (instance == null) {
            instance = new AppData();

            String content = WatchSyncUtils.readFileToString(WatchSyncUtils.getFileDataDir() + "weather.json");
            // A missing or empty file, or JSON that fails to parse, leaves weather null; the parse
            // error is only printed.
            if (!TextUtils.isEmpty(content)) {
                try {
                    JSONObject json = new JSONObject(content);
                    instance.weather = WeatherInfo.fromJson(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return instance;
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }
}
