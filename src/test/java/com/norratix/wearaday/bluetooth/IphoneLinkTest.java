/*
 * Drives the watch's iPhone screens with Robolectric. Each service and activity is built from the
 * intent the previous step recorded, and the iPhone side is driven through the IphoneEnd object
 * the BLE service returns. The first test follows the connection screen from its guide text
 * through connecting and PIN pairing to success. The second binds the camera remote to a prepared
 * BLEServiceV2 and checks that a pushed preview frame is shown. After each action, idle drains the
 * main looper so the screen has updated before it is read.
 */
package com.norratix.wearaday.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;
import com.norratix.standin.IphoneEnd;
import com.norratix.wearaday.DataReceivingService;
import com.norratix.wearaday.R;
import com.norratix.wearaday.bluetooth.v2.BLEServiceV2;
import com.norratix.wearaday.bluetooth.v2.CameraRemoteActivity;
import com.norratix.wearaday.utils.WatchSyncUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The watch's iPhone link: the connection screen the phone opens, and the camera remote. */
@RunWith(RobolectricTestRunner.class)
public class IphoneLinkTest {
    Application app = RuntimeEnvironment.getApplication();

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(AppleConActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void iphoneScreenFollowsTheLinkState() {
        GoogleApiClient client = new GoogleApiClient.Builder(app).addApi(Wearable.API).build();
        client.connect();
        WatchSyncUtils.sendIphoneConnection(client);
        // Each getNext call takes the oldest recorded start, so the order matters: first the data
        // layer's service start, which opens the iPhone screen, then the next service start, built
        // as BLEServiceV2.
        Robolectric.buildService(DataReceivingService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        AppleConActivity screen = Robolectric.buildActivity(AppleConActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        IphoneEnd iphone = Robolectric.buildService(BLEServiceV2.class, shadowOf(app).getNextStartedService()).create().get().getBitmapProvider();
        idle();
        assertEquals(app.getString(R.string.connectingAppleConstGuide), text(screen, R.id.apple_title));

        // Clicking the stub starts the connection, which switches the title to the connecting
        // text.
        screen.findViewById(R.id.watch_view_stub).performClick();
        idle();
        assertEquals(app.getString(R.string.conecting), text(screen, R.id.apple_title));
        iphone.requestPairing(4321);
        idle();
        // The PIN the iPhone side asks with appears in the detail text after the keep_pairing
        // string.
        assertEquals(app.getString(R.string.keep_pairing) + "PIN:4321", text(screen, R.id.apple_detail));

        iphone.confirm(true);
        idle();
        assertEquals(app.getString(R.string.pair_success), text(screen, R.id.apple_title));
    }

    @Test
    public void cameraRemoteShowsAPushedPreview() {
        BLEServiceV2 service = Robolectric.buildService(BLEServiceV2.class).create().get();
        // Registers this instance's binder for BLEServiceV2, so the remote binds to the same
        // service the test pushes frames through.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BLEServiceV2.class), service.onBind(new Intent()));
        CameraRemoteActivity remote = Robolectric.buildActivity(CameraRemoteActivity.class).setup().get();
        idle();
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        service.getBitmapProvider().sendPreview(frame);
        idle();
        // assertSame: the shown drawable must hold the very bitmap that was sent.
        assertSame(frame, ((BitmapDrawable) ((ImageView) remote.findViewById(R.id.preview_image)).getDrawable()).getBitmap());
    }
}
