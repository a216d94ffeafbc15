/*
 * Sends data items from a connected client, through WatchSyncUtils or the Wearable data API, then
 * plays the service starts the data layer recorded. Each test then checks what
 * DataReceivingService left behind: unpacked files, stored values, a posted notification or a
 * started screen. Async tasks run inline and the main looper is drained after delivery, so every
 * effect is in place before the assertions.
 */
package com.norratix.wearaday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.norratix.model.DataMapRequest;
import com.norratix.wearaday.utils.FileUtils2;
import com.norratix.wearaday.utils.WatchSyncUtils;
import com.norratix.wearaday.watch.ResourceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** What the phone sends over the data layer reaches the watch side's DataReceivingService. */
@RunWith(RobolectricTestRunner.class)
public class DataReceivingServiceTest {
    Application app;
    GoogleApiClient client;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        client = new GoogleApiClient.Builder(app).addApi(Wearable.API).build();
        client.connect();
        // Runs each AsyncTask on the calling thread, so work the service hands to one is finished
        // within deliver.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Runs the DataReceivingService starts the data layer asked for, as Android would. */
    private void deliver() {
        Intent intent;
        // Each call removes the oldest recorded start; starts meant for other services are
        // dropped.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (DataReceivingService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(DataReceivingService.class, intent).create().startCommand(0, 1);
            }
        }
        // Runs what the service posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void faceZipIsUnzippedAndItsIdSaved() throws Exception {
        AppStorage2.ensureDir(AppStorage2.tempDir);
        // The request names only face 7, so its zip, with a single face.json entry, must already
        // be at the zip path for that id before it is sent.
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(FileUtils2.getZipPath("7")));
        zip.putNextEntry(new ZipEntry("face.json"));
        zip.write("{}".getBytes());
        zip.close();
        DataMapRequest request = new DataMapRequest("/face_cn", "com.norratix.launcher");
        request.putInt("faceId", 7);
        WatchSyncUtils.sendFaceResToAndroidWear(request, client);
        deliver();
        // Expected: the entry unpacked into the face folder for 7, and the id saved as the string
        // 7 in the watch preferences.
        assertTrue(new File(ResourceUtils.getFacePath("7"), "face.json").exists());
        assertEquals("7", app.getSharedPreferences("watch", Context.MODE_PRIVATE).getString("id", null));
    }

    @Test
    public void weatherIsStored() {
        DataMapRequest request = new DataMapRequest("/weather_main", "com.norratix.launcher");
        request.putString("key_weather_data", "{\"location\":\"Oslo\",\"currentconditions\":{\"temp\":3}}");
        WatchSyncUtils.sendWeatherToWearable(request, client);
        deliver();
        // The location is read back from the shared device info, and the weather data is also kept
        // as weather.json.
        assertEquals("Oslo", com.norratix.wearaday.watch.AppContext.getDeviceInfo().weatherInfo.getLocation());
        assertTrue(new File(ResourceUtils.getWeatherDir(), "weather.json").exists());
    }

    @Test
    public void notificationIsPosted() {
        // Built by hand with the Wearable data API rather than a sending helper; only the path and
        // the stored JSON reach the service.
        PutDataMapRequest put = PutDataMapRequest.create("/notification_cn");
        put.getDataMap().putString("key_store_notification", "{\"title\":\"Mail\",\"message\":\"Hi\"}");
        Wearable.DataApi.putDataItem(client, put.asPutDataRequest());
        deliver();
        // Looked up under notification id 1, with a title that joins the JSON title and message
        // with a colon.
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Mail:Hi", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void iphoneConnOpensTheIphoneScreen() {
        WatchSyncUtils.sendIphoneConnection(client);
        deliver();
        // The screen is checked by class name only.
        assertEquals("com.norratix.wearaday.bluetooth.AppleConActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
