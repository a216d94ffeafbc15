/*
 * Handles the reply-data load response for CommunityQuoteReplyActivity. A non-null body is passed
 * as a raw string to ReplyListParseTask on the thread pool. A null body is ignored, and errors get
 * only the base ApiCallback handling.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;

class QuoteReplyLoadCallback extends ApiCallback {
    private final CommunityQuoteReplyActivity activity;

    QuoteReplyLoadCallback(CommunityQuoteReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ExceptionInfo exceptionInfo) {
        super.onError(exceptionInfo);
    }

    @Override
    public void onSuccess(String result) {
        if (result != null) {
            new ReplyListParseTask(activity).
                            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{result});
        }
    }
}
