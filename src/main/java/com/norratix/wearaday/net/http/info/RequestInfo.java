/*
 * Pairs a built OkHttp request with the client that sends it, so a listener can be given later;
 * execute just passes itself to that client.
 */
package com.norratix.wearaday.net.http.info;

import com.norratix.wearaday.net.http.HttpClient;
import com.norratix.wearaday.net.http.listener.RequestListener;

import okhttp3.Request;

/**
 * <p>
 * 构建好的请求, 由 execute 发出</>
 */
public class RequestInfo {

    final HttpClient dispatcher;
    final Request request;

    public RequestInfo(HttpClient dispatcher, Request request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void execute(RequestListener callback, boolean async) {
        dispatcher.execute(this, callback, async);
    }
}
