/*
 * Supplies the OkHttp client that FileDownloader uses, handed over in AppContext.onCreate.
 */
package com.norratix.wearaday;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

class DownloadClientMaker implements FileDownloadHelper.OkHttpClientCustomMaker {
    final AppContext appContext;

    DownloadClientMaker(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public OkHttpClient customMake() {
        // Client shared by every download started through FileDownloader
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // This limit covers only setting up a connection, not reading the body.
        builder.connectTimeout(30, TimeUnit.MINUTES);
        // System proxy settings are ignored.
        builder.proxy(Proxy.NO_PROXY);

        builder.retryOnConnectionFailure(true);

        return builder.build();
    }
}
