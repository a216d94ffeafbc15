/*
 * Checks the app's link to the simulated watch by driving ConnectionControllerService through raw
 * binder transactions, with a WatchEnd on the far side of a shadowed RFCOMM socket. Setup points
 * bindService at ConnectionManagerService's binder, creates the controller, registers the callback
 * and connects to one address, then waits for "connected". The connection callback, the event-bus
 * subscriber and plugin callbacks all add to the one events queue. Tests read that queue in
 * arrival order through next(), which keeps the main looper running between polls.
 */
package com.norratix.wearaday.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.norratix.android.gms.client.TransportClient;
import com.norratix.android.gms.service.ConnectionManagerService;
import com.norratix.android.gms.service.ResponseDataService;
import com.norratix.model.DataMapRequest;
import com.norratix.standin.WatchEnd;
import com.norratix.wearable.ResponseCallbackStub;
import com.norratix.wearable.ResponseDataInterface;
import com.norratix.wearable.ResultCallbackStub;
import com.norratix.wearaday.ConnectionCallBackStub;
import com.norratix.wearaday.net.ApiStandIn;
import com.norratix.wearaday.persistent.PersistentStore;
import com.norratix.wearaday.persistent.StorageType;
import com.norratix.wearaday.persistent.bean.WearableDeviceInfo;
import com.norratix.wearaday.utils.EventBusProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.Subscribe;

/** The app's own watch link to the stand-in watch, connected through ConnectionControllerService's binder as other apps do. */
@RunWith(RobolectricTestRunner.class)
public class WatchLinkTest {
    /**
     * JUnit makes a new instance per test method, so each test starts with an empty queue and only
     * sees its own events; entries are marker strings, WearableDeviceInfo or DataMapRequest
     * objects and result strings, which callers cast by the order they expect.
     */
    final LinkedBlockingQueue<Object> events = new LinkedBlockingQueue<>();
    /**
     * Messages are dropped, so the queue only holds the connect and disconnect markers that setup
     * and droppedLinkReportsDisconnected compare against.
     */
    final ConnectionCallBackStub callback = new ConnectionCallBackStub() {
        public void onMessage(String data) { }
        public void onConnected() { events.add("connected"); }
        public void onDisconnected(String address) { events.add("disconnected"); }
    };
    ConnectionControllerService controller;
    IBinder binder;
    WatchEnd watch;

    @Before
    public void connect() throws Exception {
        ApiStandIn.start();
        // Puts the shared TransportClient back to not connected before a new link is made, since
        // droppedLinkReportsDisconnected checks that this flag turns false.
        TransportClient.getInstance().setConnected(false);
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's socket shadow pairs each stream with a pipe: getOutputStreamSink reads
        // what is written to the socket, and getInputStreamFeeder writes what the socket will
        // read. WatchEnd is built on those two ends.
        ShadowBluetoothSocket socket = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
                .createRfcommSocketToServiceRecord(UUID.randomUUID()));
        watch = new WatchEnd(socket.getOutputStreamSink(), socket.getInputStreamFeeder());
        // The watch end is started before the controller is created and asked to connect.
        watch.start();
        // Robolectric creates no service for bindService: it is handed ConnectionManagerService's binder
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ConnectionManagerService.class),
                Robolectric.setupService(ConnectionManagerService.class).onBind(null));
        // Must come after the bindService mapping above, so a bind the controller makes to
        // ConnectionManagerService receives that binder.
        controller = Robolectric.setupService(ConnectionControllerService.class);
        binder = controller.onBind(null);
        // In paused looper mode Robolectric posts onServiceConnected to the main looper, so it
        // only runs here.
        shadowOf(Looper.getMainLooper()).idle();
        // Code 1 with the callback's binder comes before code 0 with the address, so the callback
        // is already held when the link reports connected.
        call(1, callback.asBinder());
        call(0, "00:11:22:33:44:55");
        // Blocks for up to 5 s without running the main looper; setup fails if no "connected"
        // marker arrives by then.
        assertEquals("connected", events.poll(5, TimeUnit.SECONDS));
    }

    /**
     * Builds the Parcel an AIDL proxy would send: the interface token, then one argument, written
     * as a strong binder or a string. Any other non-binder argument fails the String cast. The
     * transaction code is FIRST_CALL_TRANSACTION (1) plus code, so call(3, ...) sends 4. The reply
     * parcel is never read.
     */
    void call(int code, Object argument) throws Exception {
        Parcel data = Parcel.obtain();
        // A generated AIDL stub checks this token in onTransact and throws if it does not match
        // its descriptor.
        data.writeInterfaceToken("com.norratix.wearaday.IConnectionManagerService");
        if (argument instanceof IBinder) {
            data.writeStrongBinder((IBinder) argument);
        } else {
            data.writeString((String) argument);
        }
        binder.transact(IBinder.FIRST_CALL_TRANSACTION + code, data, Parcel.obtain(), 0);
    }

    /** The next event, running the main looper while it waits (at most 5 s). */
    Object next() throws InterruptedException {
        Object event = null;
        // 500 rounds of an idle plus a 10 ms poll give about 5 s. On a timeout the method returns
        // null, and the caller's cast or assertEquals then fails.
        for (int i = 0; i < 500 && event == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            event = events.poll(10, TimeUnit.MILLISECONDS);
        }
        return event;
    }

    /**
     * Only receives while a test has registered this instance on the bus; it feeds posted device
     * info into the same queue as the callbacks.
     */
    @Subscribe
    public void onEvent(WearableDeviceInfo info) {
        events.add(info);
    }

    @Test
    public void watchInfoGoesOnTheBusAndItsModelIsFetched() throws Exception {
        EventBusProvider.getEventBus().register(this);
        // startCommand(0, 1) passes no flags and start id 1, which runs onStartCommand once after
        // create.
        Robolectric.buildService(ZWearWatchService.class).create().startCommand(0, 1);
        WearableDeviceInfo info = (WearableDeviceInfo) next();
        // Unregistered once the first info arrives, so later posts no longer reach this queue.
        EventBusProvider.getEventBus().unregister(this);
        assertEquals("N2", info.getWatchModel());
        assertEquals(80, info.getBattery());

        Object model = null; // the model's entry from the API stand-in, kept by ZWearCallback
        // Each round runs the main looper, then sleeps 10 ms, giving work on other threads time
        // too; after 500 rounds model may still be null, and the cast below then throws.
        for (int i = 0; i < 500 && model == null; i++, Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            model = PersistentStore.get(controller, String.class, "key_wearable_info", StorageType.SHARED_PREFERENCES, false);
        }
        assertTrue(((String) model).contains("\"englishname\":\"N2 Watch\""));
    }

    /**
     * Passes as long as parseWatchInfo returns without throwing on a reply whose data field is
     * null.
     */
    @Test
    public void unlistedWatchModelAnswerIsTaken() throws Exception {
        // the API's answer for a model it does not list
        Robolectric.setupService(ZWearWatchService.class).parseWatchInfo("{\"code\":0,\"message\":\"\",\"data\":null}");
    }

    @Test
    public void pluginRequestGetsTheWatchsAnswer() throws Exception {
        // Binds in process, so onBind hands back the service's own binder object, and the cast
        // only works because that object implements ResponseDataInterface. isConnected is true
        // because setup already linked the watch.
        ResponseDataInterface plugin = (ResponseDataInterface) Robolectric.setupService(ResponseDataService.class).onBind(null);
        assertTrue(plugin.isConnected());
        plugin.registerCallback("com.example.plugin", new ResponseCallbackStub() {
            public void onResponse(DataMapRequest response) { events.add(response); }
            public IBinder asBinder() { return this; }
        });
        plugin.sendRequest(new DataMapRequest("/norratix_request_watchInfo", "com.example.plugin"), new ResultCallbackStub() {
            public void onResult(String result) { events.add(result); }
            public IBinder asBinder() { return this; }
        }, true);

        // The result callback's string comes out of the queue before the response DataMapRequest;
        // if they arrived the other way round, both casts would fail.
        assertTrue(((String) next()).contains("/norratix_watchInfo"));
        DataMapRequest response = (DataMapRequest) next();
        assertEquals("/norratix_watchInfo", response.getString("path"));
        assertTrue(response.getString("key_wearable_info").contains("\"watchmodel\":\"N2\""));
    }

    @Test
    public void pluginServiceMadeAgainGetsTheAnswer() throws Exception {
        // Two rounds, each creating, using and destroying its own ResponseDataService. The
        // per-round name shows that round two's answer came to round two's callback, not to the
        // destroyed first one. Requests here pass no result callback.
        for (int i = 0; i < 2; i++) {
            final String name = "service " + i;
            ServiceController<ResponseDataService> service = Robolectric.buildService(ResponseDataService.class).create();
            ResponseDataInterface plugin = (ResponseDataInterface) service.get().onBind(null);
            plugin.registerCallback("com.example.other", new ResponseCallbackStub() {
                public void onResponse(DataMapRequest response) { events.add(name); }
                public IBinder asBinder() { return this; }
            });
            plugin.sendRequest(new DataMapRequest("/norratix_request_watchInfo", "com.example.other"), null, false);
            assertEquals(name, next());
            service.destroy();
            Thread.sleep(100); // the ended service's reader has had its time to stop
        }
    }

    @Test
    public void droppedLinkReportsDisconnected() throws Exception {
        // Dropping the watch's end must produce the disconnected marker and clear
        // TransportClient's flag.
        watch.drop();
        assertEquals("disconnected", next());
        assertFalse(TransportClient.getInstance().isConnected());
        // Transaction code 3 with the same callback binder must remove it; the assertion checks
        // that the controller's callbacks are empty afterwards.
        call(3, callback.asBinder());
        assertTrue(controller.callbacks.isEmpty());
    }
}
