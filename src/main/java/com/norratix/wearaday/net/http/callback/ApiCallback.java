/*
 * Base listener for API calls that reads the whole response body as a string and routes success
 * and error to onResponse and onFailure, which subclasses override; onStart and onComplete do
 * nothing.
 */
package com.norratix.wearaday.net.http.callback;

import com.norratix.wearaday.net.err.ExceptionInfo;
import com.norratix.wearaday.net.http.listener.RequestListener;

import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>
 * 接口请求的回调基类: 响应体作为字符串交给 onSuccess; onSuccess/onError 默认转给 onResponse/onFailure</>
 */
public class ApiCallback implements RequestListener<String> {

    @Override
    public void onStart(Request request) {
    }

    @Override
    public String parseResponse(Response response) throws Exception {
        // string() reads the entire body into memory.
        return response.body().string();
    }

    @Override
    public void onSuccess(String data) {
        onResponse(data);
    }

    public void onResponse(String response) {
    }

    @Override
    public void onError(ExceptionInfo exceptionInfo) {
        onFailure(exceptionInfo);
    }

    public void onFailure(ExceptionInfo exceptionInfo) {
    }

    @Override
    public void onComplete() {
    }
}
