package com.norratix.wearaday.ui;

import android.content.ActivityNotFoundException;
import android.view.View;

import com.norratix.wearaday.plugin.PluginManagerHelper;

/**
 * With no previews yet, opens the watch face plugin's manager, where a face is chosen for the watch.
 */
class OpenWatchClickListener implements View.OnClickListener {

    final HistoryWatchActivity activity;

    OpenWatchClickListener(HistoryWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The intent comes from the plugin manager for this package and activity.
            activity.startActivity(PluginManagerHelper.getInstance().buildComponentIntent(activity,
                    "com.norratix.watchface", "com.norratix.watchface.ui.WatchManagerCenterActivity"));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
