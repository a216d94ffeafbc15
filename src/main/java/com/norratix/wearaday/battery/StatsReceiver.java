package com.norratix.wearaday.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows BatteryService's figures on the card: the junk size, the memory use, and each junk path as
 * it is checked.
 */
public class StatsReceiver extends BroadcastReceiver {
    private final CleanActivity activity;

    public StatsReceiver(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Actions other than these three are ignored. sizeText, summaryText and statusText are
        // bound in ViewInflatedListener.
        if ("com.norratix.wearaday.fileSize".equals(intent.getAction())) {
            activity.sizeText.setText(activity.buildFileSizeText(intent));
        } else if ("com.norratix.wearaday.memSize".equals(intent.getAction())) {
            activity.summaryText.setText(activity.buildMemSizeText(intent));
        } else if ("com.norratix.wearaday.checkFileChange".equals(intent.getAction())) {
            // A missing "fileChange" extra gives null, which the TextView shows as empty.
            activity.statusText.setText(intent.getStringExtra("fileChange"));
        }
    }
}
