package com.norratix.wearaday.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * The quick settings' watch battery follows the battery broadcasts; the screen going off, or
 * com.norratix.wearaday.fixedSize, folds the panel back to its strip.
 */
public class SettingReceiver extends BroadcastReceiver {
    private final SettingService service;

    public SettingReceiver(SettingService service) {
        this.service = service;
    }

    /** The battery level of a BATTERY_CHANGED intent, as a percentage text. */
    static String level(Intent battery) {
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Level as a percentage of scale, for example 30 of 60 gives "50%". A missing level reads
        // as "100%".
        return battery.getIntExtra(BatteryManager.EXTRA_LEVEL, scale) * 100 / scale + "%";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            // Kept so that the main page, when it is bound later, can show the level it would
            // otherwise have missed.
            service.stickyIntent = intent;
            // labelText is null until the main page is inflated.
            if (service.labelText != null) {
                service.labelText.setText(level(intent));
            }
        } else {
            // Any action other than BATTERY_CHANGED folds the panel.
            service.slidingLayout.close();
        }
    }
}
