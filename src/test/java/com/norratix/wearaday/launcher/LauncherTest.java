/*
 * Tests the launcher's floating services on Robolectric, reading and driving their views through
 * package-visible fields. The drawer test registers one fake launcher app and expects its row to
 * start that app and hide the drawer. The settings test changes Wi-Fi and volume and reads,
 * through sent, what each change put on the data layer. sent consumes every recorded service
 * start, so each call sees only what was sent since the previous one.
 */
package com.norratix.wearaday.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.WearableListenerService;
import com.norratix.wearaday.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void drawerListsInstalledAppsAndOpensOne() {
        ResolveInfo notes = new ResolveInfo();
        notes.activityInfo = new ActivityInfo();
        notes.activityInfo.applicationInfo = new ApplicationInfo();
        notes.activityInfo.packageName = notes.activityInfo.applicationInfo.packageName = "com.example.notes";
        notes.activityInfo.name = "com.example.notes.NotesActivity";
        notes.nonLocalizedLabel = "Notes";
        // Registered for MAIN with CATEGORY_LAUNCHER, the query the drawer is expected to list
        // apps from.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), notes);

        ListDrawerService drawer = Robolectric.buildService(ListDrawerService.class).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        // The last row whose label reads Notes is kept; if none does, row stays null and the click
        // below fails.
        View row = null;
        for (int i = 0; i < drawer.listView.getChildCount(); i++) {
            View child = drawer.listView.getChildAt(i);
            if ("Notes".equals(((TextView) child.findViewById(R.id.appItemText)).getText().toString())) {
                row = child;
            }
        }
        row.performClick();
        assertEquals("com.example.notes.NotesActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Opening an app also hides the drawer's root view.
        assertEquals(View.GONE, drawer.rootView.getVisibility());
    }

    /** The last data item that the app's data layer delivered, as its listener services get it. */
    DataMap sent() {
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals.
        final DataMap[] last = new DataMap[1];
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            // Starts without data are skipped. The rest go to a throwaway listener whose
            // onDataChanged keeps the map of the last item on the settings path, so with none the
            // result is null.
            if (started.getData() == null) {
                continue;
            }
            new WearableListenerService() {
                @Override
                public void onDataChanged(DataEventBuffer events) {
                    for (DataEvent event : events) {
                        if ("/norratix_cn_setting".equals(event.getDataItem().getUri().getPath())) {
                            last[0] = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
                        }
                    }
                }
            }.onStartCommand(started, 0, 1);
        }
        return last[0];
    }

    @Test
    public void quickSettingsSendEachChangeUnderItsPath() {
        SettingService settings = Robolectric.buildService(SettingService.class).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();

        settings.wifiIcon.performClick();
        DataMap wifi = sent();
        // Each map carries the sender name next to the changed key, and the value is a string,
        // here true.
        assertEquals("norratix_suishenpei", wifi.getString("name"));
        assertEquals("true", wifi.getString("/wifi"));

        // A right key press moves the bar, and the value sent must equal the progress it ends at.
        settings.volumeBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        DataMap volume = sent();
        assertEquals(String.valueOf(settings.volumeBar.getProgress()), volume.getString("/volume"));
        // Only the changed setting's key is sent, so brightness is absent.
        assertNull(volume.getString("/brightness"));
    }
}
