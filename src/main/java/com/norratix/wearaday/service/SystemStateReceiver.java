/*
 * Forwards phone state changes to the watch for RemoteWatchSyncService. A battery update becomes a
 * battery-percentage data request synced through the service's API client, and a time or date
 * change resends the current time through WatchSyncUtils.
 */
package com.norratix.wearaday.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norratix.model.DataMapRequest;
import com.norratix.wearaday.utils.WatchSyncUtils;

class SystemStateReceiver extends BroadcastReceiver {

    final RemoteWatchSyncService remoteWatchSyncService;

    SystemStateReceiver(RemoteWatchSyncService remoteWatchSyncService) {
        this.remoteWatchSyncService = remoteWatchSyncService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {// 监听电量变化
            int level = 0;
            // 获取当前电量
            Bundle extras = intent.getExtras();
            if (extras != null) {
                level = extras.getInt("level");
                int scale = intent.getExtras().getInt("scale");
                // Scales the raw level to a percentage with integer math: level 45 on scale 50
                // gives 45 * 100 / 50 = 90. Multiplying before dividing keeps any level below
                // scale from truncating to 0.
                int progress = level * 100 / scale;
                DataMapRequest dataMapRequest = new DataMapRequest("/norratix_battery_main", "com.norratix.launcher");
                dataMapRequest.putInt("battery", progress);
                WatchSyncUtils.syncBatteryInfo(dataMapRequest, remoteWatchSyncService.apiClient);
            }

        }
        // 监听时间变化
        else if (action.equals(Intent.ACTION_TIME_CHANGED)) {
            WatchSyncUtils.sendTimeToWear();
        }
        // 监听日期变化
        else if (action.equals(Intent.ACTION_DATE_CHANGED)) {
            WatchSyncUtils.sendTimeToWear();
        }

    }
}
