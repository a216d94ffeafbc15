/*
 * Serves the pull binder interface: each incoming call becomes a DownloadDispatcher.dispatch with
 * the matching numeric type (1 simple download, 2 upload, 3 data GET, 4 GET with params, 5
 * resumable download). Every call uses the owning PullService's context, language and package
 * name. A call whose callback fails the service's validity check is dropped without a reply, but
 * startFileDownload performs no such check.
 */
package com.norratix.wearaday.net.pull;

import android.text.TextUtils;

import java.util.Map;

class PullServiceImpl extends PullServiceStub {
    final PullService service;

    PullServiceImpl(PullService service) {
        this.service = service;
    }

    @Override
    public void startDownload(IDownloadCallback callback, String url, String localPath, boolean continuing) {
        if (service.isValidDownloadCallback(callback, url)) {
            DownloadDispatcher.getInstance().dispatch(service.context, callback, null, null, 1,
                    url, null, localPath, service.language, 0, service.getPackageName(), continuing);
        }
    }

    @Override
    public void startFileDownload(IFileDownloadCallback fileCallback, String webUrl, String localPath) {
        // async is passed as false, but type 5 ignores that flag and starts the FileDownloader
        // task directly.
        DownloadDispatcher.getInstance().dispatch(service.context, null, null, fileCallback, 5,
                webUrl, null, localPath, service.language, 0, service.getPackageName(), false);
    }

    @Override
    public void requestData(IGetDataCallback callback, String url, int accessId, String packageName, boolean async) {
        if (service.isValidGetDataCallback(callback, url)) {
            // A null or empty package name from the client falls back to this service's own
            // package.
            String newPackage = TextUtils.isEmpty(packageName) ? service.getPackageName() : packageName;
            DownloadDispatcher.getInstance().dispatch(service.context, null, callback, null, 3,
                    url, null, null, service.language, accessId, newPackage, async);
        }
    }

    @Override
    public void requestDataWithParams(IGetDataCallback callback, String url, Map params, int accessId, String packageName, boolean async) {
        if (service.isValidGetDataCallback(callback, url)) {
            String newPackage = TextUtils.isEmpty(packageName) ? service.getPackageName() : packageName;
            DownloadDispatcher.getInstance().dispatch(service.context, null, callback, null, 4,
                    url, params, null, service.language, accessId, newPackage, async);
        }
    }

    @Override
    public void requestDataMap(IGetDataCallback callback, String url, Map params, boolean async) {
        if (service.isValidGetDataCallback(callback, url)) {
            // Uploads always use appId 0 and the service's own package; the client cannot choose
            // either.
            DownloadDispatcher.getInstance().dispatch(service.context, null, callback, null, 2,
                    url, params, null, service.language, 0, service.getPackageName(), async);
        }
    }
}
