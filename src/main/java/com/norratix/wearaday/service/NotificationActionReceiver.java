/*
 * Receives broadcasts asking the NotificationMonitor to act on a posted notification described by
 * a NotificationItem extra. A delete request cancels that notification. A perform request finds
 * the matching StatusBarNotification through NotificationMonitor.findMatchingNotification and
 * launches its content intent. Intents with an empty action, another action or no item extra are
 * ignored.
 */
package com.norratix.wearaday.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.norratix.wearaday.bean.NotificationItem;
import com.orhanobut.logger.Logger;

class NotificationActionReceiver extends BroadcastReceiver {

    final NotificationMonitor notificationMonitor;

    NotificationActionReceiver(NotificationMonitor notificationMonitor) {
        this.notificationMonitor = notificationMonitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Empty or null actions do nothing.
        if (!TextUtils.isEmpty(action)) {
            if (TextUtils.equals("com.norratix.wearaday.delete_notification", action)) {
                Logger.e("NotificationReceiver ACTION_DELETE_NOTIFICATION");
                // The item extra may be absent; null is checked before anything reads it.
                NotificationItem item = intent.getParcelableExtra("notification");
                if (item != null) {
                    // Logs every field used below, at error level, before choosing how to cancel.
                    Logger.e("NotificationReceiver ACTION_DELETE_NOTIFICATION item pkg=" + item.getPkg() + ",Tag=" + item.getTag() + " ,id=" + item.getId() + " ,key=" + item.getKey());
                    String key = item.getKey();
                    // The key form is used when present, on API 21 and up. Otherwise this falls
                    // back to the package, tag and id triple.
                    if (!TextUtils.isEmpty(key) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        notificationMonitor.cancelNotification(key);

                    } else {
                        notificationMonitor.cancelNotification(item.getPkg(), item.getTag(), item.getId());

                    }
                }
            } else if (TextUtils.equals("com.norratix.wearaday.perform_action", action)) {
                Logger.e("NotificationReceiver ACTION_PERFORM_NOTIFICATION");
                NotificationItem item = intent.getParcelableExtra("notification");
                if (item != null) {
                    // The lookup result goes straight to launchContentIntent; only the item itself
                    // is null-checked here.
                    StatusBarNotification statusBarNotification = NotificationMonitor.findMatchingNotification(notificationMonitor, item);
                    Logger.e("NotificationReceiver ACTION_PERFORM_NOTIFICATION StatusBarNotification=" + statusBarNotification);
                    notificationMonitor.launchContentIntent(statusBarNotification);
                }
            }
        }
    }
}
