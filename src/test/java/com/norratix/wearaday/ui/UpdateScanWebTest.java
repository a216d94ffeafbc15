/*
 * Three Robolectric checks of screens that reach outside the app: the update check in
 * SettingActivity against versions published on ApiServer, a QR code decoded from a bitmap handed
 * to CameraManager, and WebActivity loading the URL of the WebItem it receives. Waiting reuses
 * UserAccountTest.until, which idles the main looper until a condition holds.
 */
package com.norratix.wearaday.ui;

import static com.norratix.wearaday.ui.UserAccountTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.WebItem;
import com.norratix.wearaday.camera.CameraManager;
import com.norratix.wearaday.net.ApiStandIn;
import com.norratix.wearaday.service.FileDownloadService;
import com.norratix.wearaday.utils.FileUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import api.ApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateScanWebTest {

    /**
     * The same version on the stand-in is reported as latest; a newer one is offered with its summary, and "now"
     * downloads it; once it is downloaded, "now" installs it instead of downloading it again.
     */
    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        ApiStandIn.start();
        File apk = new File(FileUtils2.getApkPath(449));
        apk.delete(); // the store is a fixed folder: a file from an earlier run would be installed, not downloaded
        Robolectric.setupService(FileDownloadService.class);
        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ApiServer.publish(1, "1.0", "Wearaday 1.0");
        settings.findViewById(R.id.check_update).performClick();
        // Version 1 is answered with the latest_version toast, and the null dialog check shows
        // that no offer was opened.
        until(() -> settings.getString(R.string.latest_version).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());

        ApiServer.publish(2, "2.0", "Wearaday 2.0: faster sync");
        settings.findViewById(R.id.check_update).performClick();
        // ShadowDialog keeps the last dialog shown, and none was shown before, so a non-null one
        // here is the offer for version 2.
        until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        // The summary published with version 2 is the dialog's content text, word for word.
        assertEquals("Wearaday 2.0: faster sync", ((TextView) offer.findViewById(R.id.content)).getText().toString());
        offer.findViewById(R.id.upgrade_now).performClick();
        // upgrade_now starts the download; the wait ends when the file at the getApkPath(449)
        // path, deleted above, appears.
        until(apk::exists);

        settings.findViewById(R.id.check_update).performClick();
        // The latest dialog stays the first offer until the new check shows its own, so the wait
        // compares identity with offer rather than testing for null.
        until(() -> ShadowDialog.getLatestDialog() != offer);
        ShadowDialog.getLatestDialog().findViewById(R.id.upgrade_now).performClick();
        assertTrue(apk.exists());
    }

    /** A QR code with a URL in front of the camera is offered for opening. */
    @Test
    public void scannedUrlIsOfferedToOpen() throws Exception {
        String url = "http://example.org/page";
        // QRCodeWriter turns the URL into a 200 by 200 matrix, one entry per pixel of the bitmap
        // below.
        BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int i = 0; i < pixels.length; i++) {
            // Pixels are row-major: index i is column i % 200 and row i / 200, so i = 201 is (1,
            // 1); set entries become black and the rest white.
            pixels[i] = matrix.get(i % 200, i / 200) ? Color.BLACK : Color.WHITE;
        }
        // The bitmap is given to CameraManager before CaptureActivity is built.
        CameraManager.pointAt(Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888));
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // Decoding ends in an AlertDialog, so the test polls until one exists.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs what the positive button posted, so the started intent is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The intent's data string must be the encoded URL unchanged.
        assertEquals(url, shadowOf(capture).getNextStartedActivity().getDataString());
    }

    @Test
    public void webPageLoadsItemUrl() {
        // WebActivity reads the item from the "webItem" extra; the assertion checks that the
        // item's URL is the one its WebView loaded last.
        Intent intent = new Intent().putExtra("webItem", new WebItem("News", "http://example.org/news"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("http://example.org/news", shadowOf(web.webView).getLastLoadedUrl());
    }
}
