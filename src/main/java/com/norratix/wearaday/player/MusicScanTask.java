package com.norratix.wearaday.player;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.norratix.wearaday.watch.ResourceUtils;

import java.io.File;

/**
 * Scans the music files that came from the phone (ResourceUtils.getMusicDir()) into the media
 * store, showing the share done on the sync page; when all are in, the page tells its menu.
 */
public class MusicScanTask implements MediaScannerConnection.OnScanCompletedListener {
    final MusicSyncFragment page;
    int total;
    int done;

    MusicScanTask(MusicSyncFragment page) {
        this.page = page;
    }

    void start() {
        File[] files = new File(ResourceUtils.getMusicDir()).listFiles();
        // A missing directory makes listFiles return null, which counts as no files; the page is
        // told at once.
        total = files == null ? 0 : files.length;
        if (total == 0) {
            page.onScanned();
            return;
        }
        String[] paths = new String[total];
        for (int i = 0; i < total; i++) {
            paths[i] = files[i].getPath();
        }
        MediaScannerConnection.scanFile(page.getActivity(), paths, null, this);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        done++;
        // The scanner calls back off the UI thread. With a max of 100 and 3 files, the first call
        // sets 1 * 100 / 3 = 33.
        page.progressBar.setProgressNotInUiThread(done * page.progressBar.getMaxProgress() / total);
        if (done == total) {
            // onScanned is posted to the UI thread, and only after the last path reports.
            page.progressBar.post(new Runnable() {
                @Override
                public void run() {
                    page.onScanned();
                }
            });
        }
    }
}
