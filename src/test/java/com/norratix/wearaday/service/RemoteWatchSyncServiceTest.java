/*
 * Calls RemoteWatchSyncService's binder as a plugin would, reusing BindersTest.call, and collects
 * the answers that come back through a callback stub. The test marks AppContext ready with a
 * paired device at battery 42 and reads that back. It then asks for the connection status, sends a
 * weather request, and fires the weather broadcast, expecting the city name back on the callback.
 */
package com.norratix.wearaday.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.norratix.model.DataMapRequest;
import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.persistent.bean.WearableDeviceInfo;
import com.norratix.wearaday.sync.WatchSyncCallbackStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteWatchSyncServiceTest {
    /**
     * Answers in arrival order: index 0 is the status and index 1 the weather.
     */
    final List<DataMapRequest> answers = new ArrayList<>();
    final WatchSyncCallbackStub callback = new WatchSyncCallbackStub() {
        public void onDataChanged(DataMapRequest answer) { answers.add(answer); }
        public void onDataRemoved(DataMapRequest answer) { }
        // Returns the stub itself so call can write it into the Parcel as a strong binder.
        public IBinder asBinder() { return this; }
    };

    @Test
    public void pluginRequestsAreAnsweredOnTheirCallbacks() throws Exception {
        AppContext.getInstance().setReady(true);
        AppContext.getInstance().setPairedDeviceInfo(new WearableDeviceInfo().setBattery(42));
        IBinder binder = Robolectric.setupService(RemoteWatchSyncService.class).onBind(new Intent());
        // Code 3 takes no arguments and is expected to return the paired device's battery.
        assertEquals(42, BindersTest.call(binder, 3).readInt());

        // The request is written with its non-null marker and the callback as a binder, in that
        // order.
        BindersTest.call(binder, 1, new DataMapRequest("/wear_conn_status", "com.example.plugin"), callback);
        assertTrue(answers.get(0).getBoolean("isConnection"));

        DataMapRequest weather = new DataMapRequest("/weather_main", "com.example.plugin");
        weather.putString("cityName", "Oslo");
        BindersTest.call(binder, 1, weather, callback);
        // The weather answer arrives only after this broadcast has run on the main looper.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.wearaday.action.plugin.getWeatherInfo"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Oslo", answers.get(1).getString("cityName"));
    }
}
