package com.norratix.wearaday.watch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A new face has arrived: the watch screen shows the face id saved in the preferences "watch".
 */
class FaceChangeReceiver extends BroadcastReceiver {
    private final WatchActivity activity;

    FaceChangeReceiver(WatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The id is read from the preferences on each broadcast, not from the intent. It falls
        // back to "default" when none is saved.
        activity.changeWatchFace(context.getSharedPreferences("watch", Context.MODE_PRIVATE).getString("id", "default"));
    }
}
