/*
 * Runnable that delivers a successful result, calling onSuccess with the parsed data and then
 * onComplete. The dispatcher is kept but not used.
 */
package com.norratix.wearaday.net.http;

import com.norratix.wearaday.net.http.listener.RequestListener;

/**
 * <p>
 * 成功结果的回调</>
 */
class SuccessCallbackRunnable implements  Runnable {

    final HttpClient dispatcher;
    final Object data;
    final RequestListener callback;

    SuccessCallbackRunnable(
            HttpClient dispatcher, RequestListener callback, Object data) {

        this.dispatcher = dispatcher;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run(){
        callback.onSuccess(data);
        // Comes after onSuccess, so the listener sees the data before it is told the request has
        // finished.
        callback.onComplete();
    }
}
