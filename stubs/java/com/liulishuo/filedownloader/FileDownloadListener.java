/*
 * Stand-in for FileDownloader's 0.x API (com.liulishuo.filedownloader), which the served 1.7.7 lacks:
 * the callbacks of one download. All but blockComplete run on the main thread.
 */
package com.liulishuo.filedownloader;

public abstract class FileDownloadListener {
    protected abstract void pending(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void progress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    /** Runs on the download thread once the file is complete, before completed. */
    protected abstract void blockComplete(BaseDownloadTask task);

    protected abstract void completed(BaseDownloadTask task);

    protected abstract void paused(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void error(BaseDownloadTask task, Throwable e);

    protected abstract void warn(BaseDownloadTask task);
}
