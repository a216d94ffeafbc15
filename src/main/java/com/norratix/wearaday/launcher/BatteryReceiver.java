package com.norratix.wearaday.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;

/**
 * The launcher's battery icon follows the watch's battery; the screen going off closes the launcher
 * until it is started again.
 */
public class BatteryReceiver extends BroadcastReceiver {
    private final ListLauncherBaseService service;

    public BatteryReceiver(ListLauncherBaseService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            // Kept so the latest battery state can be read later without waiting for the next
            // broadcast.
            service.batteryIntent = intent;
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Level as a percentage of scale, for example level 45 of scale 50 gives 90. A missing
            // level reads as full.
            service.updateBatteryIcon(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, scale) * 100 / scale);
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            // Only hides the launcher; it stays hidden until something makes rootView visible
            // again.
            service.rootView.setVisibility(View.GONE);
        }
    }
}
