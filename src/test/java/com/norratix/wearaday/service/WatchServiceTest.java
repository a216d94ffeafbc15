/*
 * Runs the Wearable data layer under Robolectric, with the phone's and the watch's listener
 * services in one app. Each test puts data, either through WatchSyncUtils or DataApi directly,
 * then calls deliver(). deliver() turns every queued service start into a real service run until
 * none are left. The tests then check the effect: a WearableDeviceInfo posted on the bus, a
 * callback broadcast, or a call into a bound music service. setUp connects the client, makes
 * AsyncTask background work run on the calling thread, and gives AppContext a device info.
 */
package com.norratix.wearaday.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.norratix.model.DataMapRequest;
import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.music.MusicDeleteCallback;
import com.norratix.wearaday.music.MusicWearServiceStub;
import com.norratix.wearaday.persistent.bean.WearableDeviceInfo;
import com.norratix.wearaday.utils.EventBusProvider;
import com.norratix.wearaday.utils.WatchSyncUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import de.greenrobot.event.Subscribe;

/** What the phone puts reaches the watch's listener, and the watch's answers reach WatchService. */
@RunWith(RobolectricTestRunner.class)
public class WatchServiceTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Built per test instance and connected in setUp before any put.
     */
    GoogleApiClient client = new GoogleApiClient.Builder(app).addApi(Wearable.API).build();
    WearableDeviceInfo posted;

    @Before
    public void setUp() {
        client.connect();
        // AsyncTask background work now runs at once on the calling thread; results posted to the
        // main looper still wait for an idle, which deliver provides.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppContext.getInstance().setDeviceInfo(new WearableDeviceInfo().setXfeType(0));
    }

    /** Runs the listener services the data layer starts, on both ends, until nothing more is put. */
    static void deliver(Application app) throws Exception {
        // Each round drains the started-service queue, then idles the main looper, which may start
        // more services. The outer loop repeats while a new start is queued, so it ends only when
        // a round leaves none.
        do {
            for (Intent in; (in = shadowOf(app).getNextStartedService()) != null; ) {
                // Implicit intents without a component are taken off the queue but not run.
                if (in.getComponent() != null) {
                    // The intent is passed to buildService so the service sees its action and
                    // extras in onStartCommand.
                    Robolectric.buildService(Class.forName(in.getComponent().getClassName()).asSubclass(Service.class), in).create().startCommand(0, 1);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (shadowOf(app).peekNextStartedService() != null);
    }

    @Subscribe
    public void onEvent(WearableDeviceInfo info) {
        posted = info;
    }

    @Test
    public void watchInfoAnswerIsPostedAndUpdatesPairedBattery() throws Exception {
        // Kept as a local reference so the test can read the battery that the answer writes into
        // this same object.
        WearableDeviceInfo paired = new WearableDeviceInfo();
        AppContext.getInstance().setPairedDeviceInfo(paired);
        // Sets the watch-side battery that the watch's answer carries back; 64 must then show up
        // on the phone's paired info.
        com.norratix.wearaday.watch.AppContext.getDeviceInfo().getWearableInfo().setBattery(64);
        EventBusProvider.getEventBus().register(this);
        WatchSyncUtils.syncWatchInfo(client);
        deliver(app);
        EventBusProvider.getEventBus().unregister(this);
        // Both ends run on the same Robolectric device, so the watch reports Build.MODEL as its
        // model.
        assertEquals(Build.MODEL, posted.getWatchModel());
        assertEquals(64, paired.getBattery());
    }

    @Test
    public void appManageSyncIsAnsweredWithTheWatchApps() throws Exception {
        WatchSyncUtils.syncAppManage(new DataMapRequest("/app_manage_sync", "com.norratix.launcher"), client);
        deliver(app);
        String apps = "";
        // Keeps the last broadcast with the callback action; if there is none, apps stays empty
        // and the assertion's message shows that.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.norratix.wearaday.action.app.manager.callback".equals(sent.getAction())) {
                apps = sent.getStringExtra("wear_callback");
            }
        }
        // The watch side runs inside this app, so its app list must contain this app's package.
        assertTrue(apps, apps.contains(app.getPackageName()));
    }

    @Test
    public void deletedMusicIsReportedToTheMusicApp() throws Exception {
        final String[] deleted = new String[1];
        // Any bind to the music action in that package gets this stub, which records the id it
        // receives and answers through the callback at once.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.norratix.service.musicWearService").setPackage("com.norratix.music"),
                new ComponentName("com.norratix.music", "Music"), new MusicWearServiceStub() {
                    public void registerCallback(MusicDeleteCallback callback, String id) throws android.os.RemoteException {
                        deleted[0] = id;
                        callback.onMusicDeleted(id);
                    }
                    public IBinder asBinder() { return this; }
                });
        PutDataMapRequest put = PutDataMapRequest.create("/main_music_deleted_path");
        // Put as the int 5; the music service receives it as the string "5".
        put.getDataMap().putInt("music_deleted_id", 5);
        Wearable.DataApi.putDataItem(client, put.asPutDataRequest());
        deliver(app);
        assertEquals("5", deleted[0]);
        // Exactly one unbound connection shows that the app released its binding to the music
        // service after reporting.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }
}
