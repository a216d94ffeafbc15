/*
 * Forwards the events of one FileDownloader task to the calling app's IFileDownloadCallback, one
 * callback method per listener event. A RemoteException from the callback is printed and dropped,
 * so a calling app that has gone away does not stop the download. Byte counts pass through only
 * from the long overloads; the int overloads of paused, pending and progress forward nothing.
 */
package com.norratix.wearaday.net.pull;

import android.os.RemoteException;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;

class RemoteFileDownloadListener extends FileDownloadLargeFileListener {
    final DownloadDispatcher dispatcher;
    final IFileDownloadCallback callback;

    RemoteFileDownloadListener(DownloadDispatcher dispatcher, IFileDownloadCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    protected void blockComplete(BaseDownloadTask task) {
        try {
            callback.onBlockComplete();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        try {
            callback.onCompleted();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty, so this event reaches the calling app only through the long overload, and only
     * if the library calls that overload too.
     */
    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
        try {
            callback.onPaused(soFarBytes,totalBytes);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        try {
            // getMessage can return null; writeString carries a null through, so the calling app's
            // onError may receive null.
            callback.onError(e.getMessage());
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        try {
            callback.onWarn();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
        try {
            callback.onPending(soFarBytes,totalBytes);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
        try {
            callback.onProgress(soFarBytes,totalBytes);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }



}
