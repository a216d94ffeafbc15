/*
 * Keeps polling every 5 seconds while the NotificationMonitor's started flag is false: each
 * message reschedules message 0 on the monitor's handler, and rescheduling stops once started is
 * true.
 */
package com.norratix.wearaday.service;

import android.os.Handler;
import android.os.Message;

class NotificationCheckHandler extends Handler{

    final NotificationMonitor notificationMonitor;

    NotificationCheckHandler(NotificationMonitor notificationMonitor) {
        this.notificationMonitor = notificationMonitor;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!notificationMonitor.started) {
            notificationMonitor.handler.removeMessages(0);
            notificationMonitor.handler.sendEmptyMessageDelayed(0, 5000L);
        }
    }
}
