/*
 * Runnable that delivers a failed request to its listener, calling onError with the stored
 * ExceptionInfo and then onComplete. The dispatcher is kept, but run does not use it.
 */
package com.norratix.wearaday.net.http;

import com.norratix.wearaday.net.http.listener.RequestListener;
import com.norratix.wearaday.net.err.ExceptionInfo;

/**
 * <p>
 * 错误信息的回调</>
 */
class ErrorCallbackRunnable implements  Runnable {

    final HttpClient dispatcher;
    final ExceptionInfo error;
    final RequestListener callback;

    ErrorCallbackRunnable(
            HttpClient dispatcher, RequestListener callback, ExceptionInfo error) {

        this.dispatcher = dispatcher;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run(){

        callback.onError(error);
        // Runs after onError, so listeners can rely on onComplete coming last on the error path as
        // well.
        callback.onComplete();

    }
}
