/*
 * Android service whose binder, a new PullServiceImpl, serves IPullService calls. It also keeps
 * the language code and offers argument checks for callbacks and urls.
 */
package com.norratix.wearaday.net.pull;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.norratix.wearaday.utils.LocaleUtils;

/**
 * Bound by other apps and plugins: requests and downloads through the app's network layer
 * (PullServiceImpl -> DownloadDispatcher).
 */
public class PullService extends Service {
    Context context;
    String language;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Chosen once at creation: "zh" for a Chinese locale, and "en" for any other locale.
        language = LocaleUtils.isChineseLocale(this) ? "zh" : "en";
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PullServiceImpl(this);
    }

    boolean isValidDownloadCallback(IDownloadCallback callback, String url) {
        // False for a null callback, or for a null or empty url.
        return callback != null && !TextUtils.isEmpty(url);
    }

    boolean isValidGetDataCallback(IGetDataCallback callback, String url) {
        return callback != null && !TextUtils.isEmpty(url);
    }
}
