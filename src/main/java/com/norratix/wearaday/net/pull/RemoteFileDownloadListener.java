package com.norratix.wearaday.net.pull;

import android.os.RemoteException;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;

class RemoteFileDownloadListener extends FileDownloadLargeFileListener {
    final DownloadDispatcher outer;
    final IFileDownloadCallback listener;

    RemoteFileDownloadListener(DownloadDispatcher outer, IFileDownloadCallback listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    protected void blockComplete(BaseDownloadTask task) {
        try {
            listener.onStart();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        try {
            listener.onPause();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
        try {
            listener.onRetry(soFarBytes,totalBytes);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        try {
            listener.onError(e.getMessage());
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        try {
            listener.onCancel();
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
            listener.onProgress(soFarBytes,totalBytes);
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
            listener.onSpeedChanged(soFarBytes,totalBytes);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }



}
