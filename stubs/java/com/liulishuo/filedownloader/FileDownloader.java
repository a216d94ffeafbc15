/*
 * Stand-in for FileDownloader's 0.x API (com.liulishuo.filedownloader), which the served 1.7.7 lacks
 * (init with an OkHttpClientCustomMaker, getStatusByUrl). Downloads are handed to OkHttp, on the
 * client that the app's maker builds.
 */
package com.liulishuo.filedownloader;

import android.content.Context;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public class FileDownloader {
    /** getStatusByUrl: no download of the url is pending or running. */
    static final int STATUS_IDLE = -5;
    static final int STATUS_PENDING = 1;
    static final int STATUS_PROGRESS = 3;
    private static final FileDownloader INSTANCE = new FileDownloader();

    OkHttpClient client = new OkHttpClient();
    final List<BaseDownloadTask> running = new ArrayList<>();

    /**
     * context is ignored here; the library's init keeps the application context.
     */
    public static void init(Context context, FileDownloadHelper.OkHttpClientCustomMaker maker) {
        if (maker != null) {
            INSTANCE.client = maker.customMake();
        }
    }

    public static FileDownloader getImpl() {
        return INSTANCE;
    }

    public BaseDownloadTask create(String url) {
        return new BaseDownloadTask(this, url);
    }

    public int getStatusByUrl(String url) {
        synchronized (running) {
            for (BaseDownloadTask task : running) {
                if (task.url.equals(url)) {
                    return task.status;
                }
            }
        }
        return STATUS_IDLE;
    }

    public void pauseAll() {
        List<BaseDownloadTask> tasks;
        synchronized (running) {
            tasks = new ArrayList<>(running);
        }
        for (BaseDownloadTask task : tasks) {
            task.pause();
        }
    }
}
