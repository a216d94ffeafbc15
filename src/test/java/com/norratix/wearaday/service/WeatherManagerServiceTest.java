/*
 * Sets the default time zone to Europe/London, starts ApiStandIn and makes AsyncTask work run
 * inline. It clears the stored phone and watch weather, then runs WeatherManagerService from the
 * start intent the app queued. It delivers services until the phone weather exists, and only then
 * gives AppContext a device. It keeps advancing the looper until the watch side has weather. The
 * zone is restored before the assertions check London on both sides and a weather.json file.
 */
package com.norratix.wearaday.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.AppData;
import com.norratix.wearaday.net.ApiStandIn;
import com.norratix.wearaday.persistent.bean.WearableDeviceInfo;
import com.norratix.wearaday.utils.WatchSyncUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class WeatherManagerServiceTest {

    @Test
    public void weatherForTheLocatedCityIsStoredAndSynced() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The only place setup is steered toward a place; the assertions below expect "London" as
        // the location.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        ApiStandIn.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppData.getInstance().weather = null; // no watch chosen yet, as on a first start: the weather waits for one
        com.norratix.wearaday.watch.AppContext watch = com.norratix.wearaday.watch.AppContext.getDeviceInfo();
        watch.weatherInfo = null;
        Intent started; // the app starts the service from AppContext
        // getNextStartedService removes each intent it returns, so other services started before
        // this one are dropped here. If the queue runs out first, started is null and the loop
        // throws.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(WeatherManagerService.class.getName()));
        ServiceController<WeatherManagerService> service = Robolectric.buildService(WeatherManagerService.class, started).create().startCommand(0, 1);
        // Up to 1000 rounds, each delivering started services and sleeping 10 ms, until the phone
        // side holds weather.
        for (int i = 0; i < 1000 && AppData.getInstance().weather == null; i++) {
            WatchServiceTest.deliver(RuntimeEnvironment.getApplication());
            Thread.sleep(10);
        }
        // A device is set only now, after the phone weather exists, so the sync to the watch is
        // tested from the waiting state the comment above describes.
        AppContext.getInstance().setDeviceInfo(new WearableDeviceInfo().setXfeType(0));
        for (int i = 0; i < 1000 && watch.weatherInfo == null; i++) {
            // idleFor moves the looper's clock 5 s ahead each round, so messages posted with a
            // delay of up to that much also run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            WatchServiceTest.deliver(RuntimeEnvironment.getApplication());
            Thread.sleep(10);
        }
        // Destroyed, and the zone restored, before the assertions, so a failing assertion does not
        // leave London as the default for later tests.
        service.destroy();
        TimeZone.setDefault(zone);

        assertEquals("London", AppData.getInstance().weather.getLocation());
        assertTrue(new File(WatchSyncUtils.getFileDataDir(), "weather.json").exists());
        assertEquals("London", watch.weatherInfo.getLocation());
    }
}
