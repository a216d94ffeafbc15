/*
 * Checks that a posted notification reaches the watch link, that a delete broadcast cancels it,
 * and that a notification with a large icon can be read into a NotificationItem. The first test
 * connects ConnectionManagerService, posts a notification through the monitor, and reads one frame
 * from the link socket's output: a four-byte length, then that many bytes of a marshalled Parcel,
 * rebuilt into a DataMapRequest. The item recovered from that request's JSON is then sent back
 * with the delete action.
 */
package com.norratix.wearaday.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Parcel;

import com.norratix.android.gms.service.ConnectionListener;
import com.norratix.android.gms.service.ConnectionManagerService;
import com.norratix.model.DataMapRequest;
import com.norratix.wearaday.bean.NotificationItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NotificationMonitorTest {

    @Test
    public void postedNotificationGoesToTheWatchAndItsDeleteCancelsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Released by onConnected; await fails the test if no connection comes within five
        // seconds.
        final CountDownLatch linked = new CountDownLatch(1);
        ConnectionManagerService link = Robolectric.setupService(ConnectionManagerService.class);
        link.connectToAddress("00:11:22:33:44:55", new ConnectionListener() {
            public void onConnected() { linked.countDown(); }
            public void onConnectFailed() { }
            public void onConnectionError() { }
        });
        assertTrue(linked.await(5, TimeUnit.SECONDS));
        // Set up after the link connects, so the posted notification has a link to go out on.
        NotificationMonitor monitor = Robolectric.setupService(NotificationMonitor.class);
        shadowOf(monitor).addActiveNotification("com.example.mail", 3,
                new Notification.Builder(app, "mail").setContentTitle("Mail").setContentText("Hi").build());
        // The shadow only adds the notification to the active list, so the system's callback is
        // invoked directly here.
        monitor.onNotificationPosted(monitor.getActiveNotifications()[0]);

        DataInputStream watch = new DataInputStream(shadowOf(link.socket).getOutputStreamSink());
        // readInt reads a big-endian four-byte length, which sizes the frame array.
        byte[] frame = new byte[watch.readInt()];
        watch.readFully(frame);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(frame, 0, frame.length);
        // unmarshall leaves the position at the end, so it is rewound before reading.
        parcel.setDataPosition(0);
        DataMapRequest sent = DataMapRequest.CREATOR.createFromParcel(parcel);
        assertEquals("/notification_zwear", sent.getString("path"));
        NotificationItem item = NotificationItem.fromJson(new JSONObject(sent.getString("key_notification")));
        assertEquals("Mail", item.getTitle());

        app.sendBroadcast(new Intent("com.norratix.wearaday.delete_notification").putExtra("notification", item));
        // Runs the receiver, which is dispatched on the main looper, before the active list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, monitor.getActiveNotifications().length);
    }

    @Test
    public void notificationWithALargeIconIsRead() {
        Application app = RuntimeEnvironment.getApplication();
        Notification posted = new Notification.Builder(app, "mail").setContentTitle("Mail")
                .setLargeIcon(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).build();
        NotificationMonitor monitor = Robolectric.setupService(NotificationMonitor.class);
        shadowOf(monitor).addActiveNotification("com.example.mail", 3, posted);
        NotificationItem item = NotificationItem.createFromStatusNotification(monitor.getActiveNotifications()[0]);
        assertEquals(8, item.getLargeIcon().getWidth());
    }
}
