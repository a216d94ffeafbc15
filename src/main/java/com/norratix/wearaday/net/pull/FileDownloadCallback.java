/*
 * Forwards a download's progress, error, success and finish events from the HTTP file callback to
 * an IDownloadCallback, turning errors into strings and the file into its absolute path.
 */
package com.norratix.wearaday.net.pull;

import android.os.RemoteException;

import com.norratix.wearaday.net.http.callback.FileCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;

import java.io.File;

class FileDownloadCallback extends FileCallback {
    final DownloadDispatcher dispatcher;
    final IDownloadCallback progressCallback;

    FileDownloadCallback(DownloadDispatcher downloadDispatcher, String target, IDownloadCallback callback) {
        super(target);
        dispatcher = downloadDispatcher;
        progressCallback = callback;
    }

    @Override
    public void onStart() {
        // The start event is not relayed to progressCallback; only the base class handles it.
        super.onStart();
    }

    @Override
    public void onProgress(float progress) {
        try {
            progressCallback.onProgress(progress);
        } catch (RemoteException e) {
            // A failed remote call is only printed, so it never interrupts the download's own
            // callback flow.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ExceptionInfo exceptionInfo) {
        try {
            progressCallback.onError(exceptionInfo.toString());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFileReady(File file) {
        try {
            // Only the path string is passed on, not the File object.
            progressCallback.onSuccess(file.getAbsolutePath());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinished() {
        try {
            progressCallback.onFinished();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
