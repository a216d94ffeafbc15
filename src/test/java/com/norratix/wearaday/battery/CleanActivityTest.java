/*
 * Runs the junk scan and the clean of CleanActivity end to end on a Robolectric watch
 * configuration. Files are planted in external storage, and one installed package is given a cache
 * size. Launch flag 1 starts the scan, whose services the test runs by hand, and launch flag 2
 * cleans. The test checks the broadcast total, the texts the scan leaves on screen, and which
 * files the clean deletes.
 */
package com.norratix.wearaday.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Environment;
import android.os.Looper;

import com.norratix.wearaday.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "watch")
public class CleanActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Creates any missing parent folders and fills the file with the given number of zero bytes,
     * so its length is exactly bytes.
     */
    static File write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
        return file;
    }

    CleanActivity launch(int launchFlag) {
        return Robolectric.buildActivity(CleanActivity.class,
                new Intent(app, CleanActivity.class).putExtra("launchFlag", launchFlag)).setup().get();
    }

    @Test
    public void scanReportsTheJunkAndCleanRemovesIt() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        File log = write(new File(root, "app.log"), 100);
        File apk = write(new File(root, "Download/old.apk"), 300);
        File thumb = write(new File(root, "DCIM/.thumbnails/1.jpg"), 20);
        File note = write(new File(root, "notes.txt"), 50);

        // an installed app with 1000 bytes of cache, whose size comes back later on the main thread
        PackageInfo cached = new PackageInfo();
        cached.packageName = "com.example.cached";
        cached.applicationInfo = new ApplicationInfo();
        cached.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        PackageStats stats = new PackageStats(cached.packageName);
        stats.cacheSize = 1000;
        shadowOf(app.getPackageManager()).addPackage(cached, stats);

        CleanActivity activity = launch(1);
        // Each started service runs onHandleIntent on its own thread while the main looper is
        // idled every 10 ms. PackageSizeObserver's result arrives on the main thread and releases
        // packageSizeResults, which the worker may be waiting for; run on the main thread, the
        // worker could block that result from ever arriving.
        for (Intent task; (task = shadowOf(app).getNextStartedService()) != null; ) {
            // on a worker thread, as IntentService runs it
            final Intent request = task;
            final BatteryService service = Robolectric.buildService(BatteryService.class, request).create().get();
            Thread worker = new Thread(() -> service.onHandleIntent(request));
            worker.start();
            while (worker.isAlive()) {
                shadowOf(Looper.getMainLooper()).idle();
                worker.join(10);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        long fileSize = -1;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.norratix.wearaday.fileSize".equals(sent.getAction())) {
                fileSize = sent.getLongExtra("fileSize", -1);
            }
        }
        // 1420 = 100 (app.log) + 300 (old.apk) + 20 (the thumbnail) + 1000 (the package cache);
        // the 50 bytes of notes.txt must not be counted. If several fileSize broadcasts were sent,
        // the loop keeps the last one.
        assertEquals(1420, fileSize);
        assertTrue(activity.statusText.getText().toString().matches(".*(app\\.log|old\\.apk)"));
        assertTrue(activity.summaryText.getText().toString().startsWith(app.getString(R.string.progress_status)));
        assertFalse(activity.sizeText.getText().toString().isEmpty());

        // Launching with flag 2 must delete the three junk files by the time setup returns and
        // leave notes.txt in place.
        launch(2);
        assertFalse(log.exists());
        assertFalse(apk.exists());
        assertFalse(thumb.exists());
        assertTrue(note.exists());
    }
}
