/*
 * Network callback for the tag list: a non-null body goes as a string to a TagParseTask on the
 * thread pool, and failures get only the base handling.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;

/**
 * 标签列表回调
 */
class TagListCallback extends ApiCallback {
    final CommunityDetailActivity activity;

    TagListCallback(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ExceptionInfo error) {
        super.onFailure(error);
    }

    @Override
    public void onSuccess(String content) {
        if (content != null) {
            new TagParseTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, content);
        }
    }
}
