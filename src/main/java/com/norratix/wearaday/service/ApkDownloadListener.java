/*
 * Tracks one APK download through FileDownloader's large-file callbacks and writes its status,
 * percentage, byte count and speed into the given UpdateInfo. It also refreshes the owning
 * service's progress notification. The pending callback stamps the service's lastSampleTime, and
 * progress measures speed from that moment, so the two callbacks share that field. On completion
 * the notification is cancelled and installation starts; an error only cancels the notification.
 */
package com.norratix.wearaday.service;

import com.norratix.wearaday.bean.UpdateInfo;
import com.norratix.wearaday.utils.FileUtils2;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;

class ApkDownloadListener extends FileDownloadLargeFileListener {

    final FileDownloadService fileDownloadService;
    final UpdateInfo updateInfo;

    ApkDownloadListener(FileDownloadService fileDownloadService, UpdateInfo updateInfo) {
        this.fileDownloadService = fileDownloadService;
        this.updateInfo = updateInfo;
    }

    @Override
    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
        fileDownloadService.lastSampleTime = System.currentTimeMillis();
        updateInfo.setApkStatus(7);
    }

    @Override
    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
        // Average bytes per millisecond since pending: 500000 bytes after 1000 ms gives 500.
        // Math.max keeps the divisor at least 1, so a progress call in the same millisecond as
        // pending does not divide by zero.
        int speed = (int) (soFarBytes / Math.max(1L, System.currentTimeMillis() - fileDownloadService.lastSampleTime));
        updateInfo.setApkStatus(6);
        // Casting to float before dividing avoids long integer division: 250 of 1000 bytes gives
        // 0.25 * 100 = 25.
        updateInfo.setCurrentProgress((int) (soFarBytes / (float)totalBytes * 100));
        updateInfo.setDownloadSize(soFarBytes);
        updateInfo.setSpeed(speed);
        fileDownloadService.updateProgressNotification(updateInfo);
    }

    @Override
    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
        updateInfo.setApkStatus(3);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        updateInfo.setApkStatus(2);
        fileDownloadService.cancelProgressNotification();
        FileUtils2.installApk(fileDownloadService.context, updateInfo.getId());
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        fileDownloadService.cancelProgressNotification();
    }

    @Override
    protected void blockComplete(BaseDownloadTask task) {

    }

    /**
     * Only the long-sized callbacks update progress; of the int-sized ones, only paused does
     * anything.
     */
    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        updateInfo.setApkStatus(3);
    }

    @Override
    protected void warn(BaseDownloadTask task) {

    }

}
