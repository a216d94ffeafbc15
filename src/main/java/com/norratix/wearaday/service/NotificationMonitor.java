package com.norratix.wearaday.service;

import android.app.PendingIntent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.norratix.wearaday.bean.NotificationItem;
import com.norratix.wearaday.utils.AppStorage;
import com.norratix.wearaday.utils.WatchSyncUtils;
import com.orhanobut.logger.Logger;

/**
 * Bound by the system once the user grants notification access. Each notification posted or removed
 * on the phone is sent on to the watch, except those of apps the watch blocked (the LOCAL_APP table);
 * the watch's delete and perform requests come back as broadcasts to NotificationActionReceiver.
 */
public class NotificationMonitor extends NotificationListenerService {
    /**
     * True only between onListenerConnected and onListenerDisconnected.
     */
    boolean started;
    Handler handler = new NotificationCheckHandler(this);
    private NotificationActionReceiver actionReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        actionReceiver = new NotificationActionReceiver(this);
        IntentFilter filter = new IntentFilter("com.norratix.wearaday.delete_notification");
        filter.addAction("com.norratix.wearaday.perform_action");
        registerReceiver(actionReceiver, filter);
        // Starts the check loop at once. Message 0 is removed again in onDestroy.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onListenerConnected() {
        started = true;
    }

    @Override
    public void onListenerDisconnected() {
        started = false;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification notification) {
        NotificationItem item = NotificationItem.createFromStatusNotification(notification);
        // Items that could not be built are skipped, as are packages in the LOCAL_APP table.
        if (item != null && !AppStorage.hasLocalApp(item.getPkg())) {
            WatchSyncUtils.sendNotificationToZWear(item);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification notification) {
        NotificationItem item = NotificationItem.createFromStatusNotification(notification);
        // Removals follow the same rule as postings, so a blocked app's removals are not sent
        // either.
        if (item != null && !AppStorage.hasLocalApp(item.getPkg())) {
            WatchSyncUtils.sendDeleteNotificationToZWear(item);
        }
    }

    /**
     * The live notification the item describes, matched as NotificationItem.equals does: on the key,
     * or on package, tag and id; null when it is gone.
     */
    static StatusBarNotification findMatchingNotification(NotificationMonitor monitor, NotificationItem item) {
        StatusBarNotification[] active = monitor.getActiveNotifications();
        // getActiveNotifications can return null, and a null array finds nothing.
        for (int i = 0; active != null && i < active.length; i++) {
            NotificationItem live = new NotificationItem().setPkg(active[i].getPackageName()).setTag(active[i].getTag()).setId(active[i].getId());
            // getKey exists only from API 20 (KITKAT_WATCH). Before that the key is null, so
            // matching uses package, tag and id.
            live.setKey(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? active[i].getKey() : null);
            if (item.equals(live)) {
                return active[i];
            }
        }
        return null;
    }

    void launchContentIntent(StatusBarNotification notification) {
        // Nothing happens for a missing notification or one without a content intent.
        if (notification != null && notification.getNotification().contentIntent != null) {
            try {
                notification.getNotification().contentIntent.send();
            } catch (PendingIntent.CanceledException e) {
                Logger.e("NotificationMonitor content intent canceled " + notification.getId());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pending check messages are dropped so the handler stops once the service is destroyed.
        handler.removeMessages(0);
        unregisterReceiver(actionReceiver);
        super.onDestroy();
    }
}
