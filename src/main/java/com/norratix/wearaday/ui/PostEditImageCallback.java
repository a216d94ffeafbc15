/*
 * API callback for the picture upload: a non-null response is handed to ImageUrlsLoadTask on the
 * thread pool, which fills picUrls and then posts the topic, while errors only run the base
 * handler.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;

class PostEditImageCallback extends ApiCallback {
    final CommunityPostEditActivity activity;

    PostEditImageCallback(CommunityPostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ExceptionInfo errMsg) {
        super.onError(errMsg);
    }

    @Override
    public void onSuccess(String result) {
        if (result != null) {
            new ImageUrlsLoadTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, result);
        }
    }
}
