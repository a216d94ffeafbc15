/*
 * Drives the home banner of HomeActivity to its connected state through either watch link, chosen
 * by the transtype in the device JSON given to AppUtils.setDevice: 0 for the wear link, 1 for the
 * Bluetooth link to a WatchEnd over a shadow RFCOMM socket. awaitConnected pumps the main looper
 * and starts each requested service until the status icon shows ico_connected. A third test checks
 * which Play services connection failure raises the low_version toast.
 */
package com.norratix.wearaday.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.norratix.android.gms.client.TransportClient;
import com.norratix.android.gms.service.ConnectionManagerService;
import com.norratix.standin.WatchEnd;
import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.R;
import com.norratix.wearaday.net.ApiStandIn;
import com.norratix.wearaday.persistent.PersistentStore;
import com.norratix.wearaday.persistent.StorageType;
import com.norratix.wearaday.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/** The home banner through either watch link; the message for an old Play services. */
@RunWith(RobolectricTestRunner.class)
public class WatchBannerTest {
    /**
     * Started services are read from, and the bind answer is set on, this one application
     * instance.
     */
    AppContext app = AppContext.getInstance();
    HomeFragment home;

    /** The link is a static: down before and after. */
    @Before
    @After
    public void unlink() {
        TransportClient.getInstance().setConnected(false);
    }

    void start(int transtype) throws Exception {
        ApiStandIn.start();
        // The JSON names the model "N2 Watch" that awaitConnected checks, and through transtype
        // the link the app uses.
        AppUtils.setDevice("{\"id\":2,\"englishname\":\"N2 Watch\",\"transtype\":" + transtype + ",\"pluginidlist\":[1]}");
        // tabs[0] is the home tab, cast to HomeFragment for its banner views.
        home = (HomeFragment) Robolectric.buildActivity(HomeActivity.class).setup().get().tabs[0];
    }

    /** Main looper tasks one by one, services they start at once, till the banner shows connected. */
    void awaitConnected() throws Exception {
        ImageView icon = home.getView().findViewById(R.id.connect_status);
        // Up to 3000 rounds; the loop stops as soon as the icon's drawable comes from
        // ico_connected.
        for (int i = 0; i < 3000 && shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.ico_connected; i++) {
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null) {
                // Robolectric only records started services, so each one is built from its
                // intent's class name and given one startCommand, before any further main looper
                // task, in the order the app asked.
                Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started).create().startCommand(0, 1);
            } else if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                // One task at a time rather than idle(), so services started by a task run before
                // the next task.
                shadowOf(Looper.getMainLooper()).runOneTask();
            } else {
                // With nothing queued, background threads get 10 ms to post more work.
                Thread.sleep(10);
            }
        }
        assertEquals(R.drawable.ico_connected, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("N2 Watch", home.modelText.getText().toString());
    }

    @Test
    public void wearWatchInfoFillsBanner() throws Exception {
        start(0);
        awaitConnected();
        // Over the wear link the paired watch model equals the Build.MODEL that Robolectric
        // reports.
        assertEquals(android.os.Build.MODEL, app.getPairedDeviceInfo().getWatchModel());
    }

    /** A bonded watch whose address a scan (request 10001) saved. */
    @Test
    public void bluetoothWatchInfoFillsBanner() throws Exception {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        // The device is bonded and its address stored under "BluetoothMac" in shared preferences
        // before start(1), so the app has a watch to connect to.
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        PersistentStore.put(app, "BluetoothMac", device.getAddress(), StorageType.SHARED_PREFERENCES);
        ShadowBluetoothSocket socket = shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID()));
        // WatchEnd plays the watch side: it receives what the app writes to the socket and feeds
        // what the app reads from it.
        new WatchEnd(socket.getOutputStreamSink(), socket.getInputStreamFeeder()).start();
        // Binding to ConnectionManagerService returns the binder of the service set up here, since
        // Robolectric does not create bound services on its own.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ConnectionManagerService.class),
                Robolectric.setupService(ConnectionManagerService.class).onBind(null));
        start(1);
        awaitConnected();
        assertEquals("N2", app.getPairedDeviceInfo().getWatchModel());
    }

    @Test
    public void outdatedPlayServicesShowsLowVersion() throws Exception {
        start(0);
        GoogleConnectionFailedListener listener = new GoogleConnectionFailedListener(home);
        // Another result code leaves no toast; only SERVICE_VERSION_UPDATE_REQUIRED shows
        // low_version.
        listener.onConnectionFailed(new ConnectionResult(7));
        assertNull(ShadowToast.getTextOfLatestToast());
        listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED));
        assertEquals(app.getString(R.string.low_version), ShadowToast.getTextOfLatestToast());
    }
}
