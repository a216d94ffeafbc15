/*
 * Stand-in for FileDownloader's 0.x API (com.liulishuo.filedownloader), which the served 1.7.7 lacks:
 * one download of a url to a file, run on its own thread through OkHttp. It writes to <path>.temp and
 * renames it when done, retries up to setAutoRetryTimes times on an I/O error, reports progress at
 * most setCallbackProgressTimes times, and stops at the next block after pause().
 */
package com.liulishuo.filedownloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

public class BaseDownloadTask {
    private final FileDownloader downloader;
    final String url;
    volatile int status = FileDownloader.STATUS_PENDING;
    private String path;
    private int autoRetryTimes;
    private int callbackProgressTimes = 100;
    private FileDownloadListener listener;
    private volatile boolean paused;
    private final Handler main = new Handler(Looper.getMainLooper());

    BaseDownloadTask(FileDownloader downloader, String url) {
        this.downloader = downloader;
        this.url = url;
    }

    public BaseDownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    public BaseDownloadTask setAutoRetryTimes(int autoRetryTimes) {
        this.autoRetryTimes = autoRetryTimes;
        return this;
    }

    public BaseDownloadTask setCallbackProgressTimes(int callbackProgressTimes) {
        this.callbackProgressTimes = callbackProgressTimes;
        return this;
    }

    public BaseDownloadTask setListener(FileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public int start() {
        synchronized (downloader.running) {
            // A second task for the same url and path just starts another download here;
            // FileDownloader instead calls warn on the listener when that download is already
            // running.
            downloader.running.add(this);
        }
        post(Event.PENDING, 0, 0, null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "FileDownloader " + url).start();
        // The id is this object's identity hash, not one made from url and path as FileDownloader
        // does, so two tasks for the same file get different ids.
        return System.identityHashCode(this);
    }

    public boolean pause() {
        paused = true;
        return true;
    }

    private void download() {
        long[] done = {0, -1};
        for (int attempt = 0; ; attempt++) {
            try {
                if (fetch(done)) {
                    if (listener != null) {
                        listener.blockComplete(this);
                    }
                    finish(Event.COMPLETED, done, null);
                } else {
                    finish(Event.PAUSED, done, null);
                }
                return;
            } catch (IOException e) {
                if (attempt >= autoRetryTimes || paused) {
                    finish(Event.ERROR, done, e);
                    return;
                }
            }
        }
    }

    /** Returns false when paused before the end. */
    private boolean fetch(long[] done) throws IOException {
        File target = new File(path);
        File temp = new File(path + ".temp");
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (Response response = downloader.client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            long total = response.body().contentLength();
            // Every attempt starts over at byte zero with no Range header and overwrites the .temp
            // file, whereas FileDownloader resumes a paused or failed download where it stopped.
            done[0] = 0;
            done[1] = total;
            status = FileDownloader.STATUS_PROGRESS;
            long step = total > 0 && callbackProgressTimes > 0 ? Math.max(1, total / callbackProgressTimes) : Long.MAX_VALUE;
            long nextReport = step;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (paused) {
                        return false;
                    }
                    out.write(buffer, 0, n);
                    done[0] += n;
                    if (done[0] >= nextReport) {
                        nextReport += step;
                        post(Event.PROGRESS, done[0], total, null);
                    }
                }
            }
        }
        if (target.exists() && !target.delete() || !temp.renameTo(target)) {
            throw new IOException("cannot write " + path);
        }
        return true;
    }

    private void finish(Event event, long[] done, Throwable e) {
        synchronized (downloader.running) {
            downloader.running.remove(this);
        }
        post(event, done[0], done[1], e);
    }

    private enum Event { PENDING, PROGRESS, PAUSED, COMPLETED, ERROR }

    private void post(final Event event, final long soFar, final long total, final Throwable e) {
        if (listener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                deliver(event, soFar, total, e);
            }
        });
    }

    private void deliver(Event event, long soFar, long total, Throwable e) {
        FileDownloadListener l = listener;
        FileDownloadLargeFileListener large = l instanceof FileDownloadLargeFileListener ? (FileDownloadLargeFileListener) l : null;
        switch (event) {
            case PENDING:
                if (large != null) large.pending(this, soFar, total); else l.pending(this, (int) soFar, (int) total);
                break;
            case PROGRESS:
                if (large != null) large.progress(this, soFar, total); else l.progress(this, (int) soFar, (int) total);
                break;
            case PAUSED:
                if (large != null) large.paused(this, soFar, total); else l.paused(this, (int) soFar, (int) total);
                break;
            case COMPLETED:
                l.completed(this);
                break;
            case ERROR:
                l.error(this, e);
                break;
        }
    }
}
