/*
 * Renders WatchActivity's clockView into a 320 by 320 bitmap at a time set on Robolectric's
 * SystemClock and checks pixel colours, for the built-in face and for face 1 delivered as the
 * phone's sync delivers it. The delivered face is also tapped on its time-zone item, which opens
 * TimezoneActivity at index 2, and TemplateParser tags and BaseInfo conditions are checked against
 * the same time and an 80 % battery. setUp fixes the battery and the time before the activity is
 * built.
 */
package com.norratix.wearaday.watch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;
import com.norratix.model.DataMapRequest;
import com.norratix.wearaday.AppStorage2;
import com.norratix.wearaday.DataReceivingService;
import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.BaseInfo;
import com.norratix.wearaday.parser.TemplateParser;
import com.norratix.wearaday.timezone.TimezoneActivity;
import com.norratix.wearaday.utils.FileUtils2;
import com.norratix.wearaday.utils.WatchSyncUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Calendar;

/**
 * The watch face, built in or sent from the phone, drawn at a time the test sets: the app's classes are
 * instrumented, so their System.currentTimeMillis() is Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h320dp", instrumentedPackages = "com.norratix.wearaday")
public class WatchFaceTest {
    Application app;
    WatchActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A sticky ACTION_BATTERY_CHANGED with level 80 of scale 100 gives 80 % to any later
        // receiver of it.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
        // The clone keeps TemplateParser's calendar and its time zone, so the 15:30 set here is
        // 15:30 where the face reads the time.
        Calendar at = (Calendar) TemplateParser.calendar.clone();
        at.set(2026, Calendar.JANUARY, 5, 15, 30, 0);
        // Set before the activity is built, so the first time the face reads is already 15:30:00.
        SystemClock.setCurrentTimeMillis(at.getTimeInMillis());
        activity = Robolectric.buildActivity(WatchActivity.class).setup().get();
    }

    Bitmap draw() {
        // The qualifiers give a 320 dp square screen, 320 px at Robolectric's default density, so
        // the bitmap matches it and the centre is (160, 160).
        Bitmap bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        activity.clockView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The phone's face sync of face 1 (the face zip the API stand-in serves), received on the watch. */
    void sendFaceFromThePhone() throws Exception {
        AppStorage2.ensureDir(AppStorage2.tempDir);
        // ensureDir creates the temp folder first; Files.copy throws if the target's folder is
        // missing, and without REPLACE_EXISTING it also throws when the zip is already there.
        Files.copy(getClass().getClassLoader().getResourceAsStream("api/face/1.zip"), new File(FileUtils2.getZipPath("1")).toPath(), StandardCopyOption.REPLACE_EXISTING);
        GoogleApiClient client = new GoogleApiClient.Builder(app).addApi(Wearable.API).build();
        client.connect();
        DataMapRequest request = new DataMapRequest("/face_cn", "com.norratix.launcher");
        request.putInt("faceId", 1);
        // AsyncTasks now run at once on the calling thread, so the send below is done before the
        // loop collects services.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        WatchSyncUtils.sendFaceResToAndroidWear(request, client);
        Intent intent;
        // Each service the send started is run as DataReceivingService; the loop goes on until
        // none is left, so services started while one is handled are handled too.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(DataReceivingService.class, intent).create().startCommand(0, 1);
        }
        // Runs UI work posted by the receiving service, so the new face is in place before
        // drawing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void builtInFaceDrawsTheTimeGiven() {
        // At 15:30 the hour hand is 3.5 × 30 = 105 degrees clockwise from twelve; 50 px along it
        // is (50 sin 105°, −50 cos 105°) ≈ (48, 13) from the centre, the point checked first.
        Bitmap face = draw();
        // 15:30:00: the hour hand half past three (105 degrees), the minute hand down, the second hand up.
        assertEquals(0xFFFFC107, face.getPixel(160 + 48, 160 + 13));
        assertEquals(0xFF4FC3F7, face.getPixel(160, 160 + 100));
        assertEquals(0xFFF44336, face.getPixel(160, 160 - 100));
        assertEquals(0xFF37474F, face.getPixel(160 - 100, 160 - 30));
    }

    @Test
    public void faceSentFromThePhoneDrawsItsItems() throws Exception {
        sendFaceFromThePhone();
        Bitmap face = draw();
        assertEquals(0xFF1A237E, face.getPixel(60, 100));     // the dial
        assertEquals(0xFF43A047, face.getPixel(147, 210));    // the battery picture for 80 %
        assertEquals(0xFFFF9800, face.getPixel(90, 230));     // the time-zone button
        assertEquals(0xFFFFEB3B, face.getPixel(160 + 48, 160 + 13)); // the hour hand at 15:30
        assertEquals(0xFFFFFFFF, face.getPixel(160, 160 + 70)); // the minute hand
    }

    @Test
    public void tapOnATimeZoneItemOpensTimezoneActivityAtItsIndex() throws Exception {
        sendFaceFromThePhone();
        draw();
        long now = SystemClock.uptimeMillis();
        // Down and up land at (90, 230), the point where the previous test finds the time-zone
        // button.
        activity.clockView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 90, 230, 0));
        activity.clockView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 90, 230, 0));
        Intent started = shadowOf(app).getNextStartedActivity();
        // The item's index 2 arrives in the "index" extra; 0 is the fallback if the extra is
        // missing.
        assertEquals(2, started.getIntExtra("index", 0));

        TimezoneActivity zones = Robolectric.buildActivity(TimezoneActivity.class, started).setup().get();
        // Idles so posted pager and scroll work runs before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = (ViewGroup) ((ViewPager) zones.findViewById(R.id.pager)).getChildAt(0);
        String centred = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.timezone_item_title);
            // The centred row has its title at full alpha; if several have it, the last one found
            // is kept.
            if (title.getAlpha() == 1f) {
                centred = title.getText().toString();
            }
        }
        // Index 2 opens the list centred on London.
        assertEquals("London", centred);
    }

    @Test
    public void templateTagsExpandAndConditionsEvaluate() {
        // At 15:30 with the battery at 80, #DH# gives 15, #Dm# 30 and {bl} 80.
        assertEquals("15:30 80%", TemplateParser.replaceTags(app, "#DH#:#Dm# {bl}%"));
        // #BLN# is 80, so both 80 > 50 and 80 >= 50 pick the 100 branch.
        assertEquals("100", BaseInfo.handleConditionExpression("#BLN#>50?100:0"));
        assertEquals("100", BaseInfo.handleConditionExpression("#BLN#>=50?100:0"));
    }

    @Test
    public void hourTagsAtMidnightAndInTheMorning() {
        Calendar at = (Calendar) TemplateParser.calendar.clone();
        // 00:05 the next day, the hour of day being 0.
        at.set(2026, Calendar.JANUARY, 6, 0, 5, 0);
        SystemClock.setCurrentTimeMillis(at.getTimeInMillis());
        // At hour 0 #Dh# gives 12 and #Dk# gives 24; at 03:05 both give 3, so here the two tags
        // differ only at midnight.
        assertEquals("12 24", TemplateParser.replaceTags(app, "#Dh# #Dk#"));
        at.set(Calendar.HOUR_OF_DAY, 3);
        SystemClock.setCurrentTimeMillis(at.getTimeInMillis());
        assertEquals("3 3", TemplateParser.replaceTags(app, "#Dh# #Dk#"));
    }
}
