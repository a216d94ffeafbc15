/*
 * Follows one plugin's file download. On completion, the plugin leaves the fragment's
 * pending-install list and a PluginApplyTask applies it on the thread pool. On error, the download
 * task is paused. Other download events are accepted without action.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.plugin.bean.PluginInfo;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

class PluginDownloadListener extends FileDownloadListener {
    final HomeFragment owner;
    final PluginInfo plugin;

    PluginDownloadListener(HomeFragment owner, PluginInfo plugin) {
        this.owner = owner;
        this.plugin = plugin;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void blockComplete(BaseDownloadTask task) {
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        if(owner.pendingInstallPlugins.contains(plugin)) {
            owner.pendingInstallPlugins.remove(plugin);
        }

        // The plugin is applied whether or not it was pending, because the task starts after the
        // removal step regardless of the contains result.
        new PluginApplyTask(owner).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, plugin);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        task.pause();
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
