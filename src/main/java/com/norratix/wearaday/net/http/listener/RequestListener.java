/*
 * Callback contract for one request, typed by the result that parseResponse builds from the
 * response and onSuccess receives.
 */
package com.norratix.wearaday.net.http.listener;

import com.norratix.wearaday.net.err.ExceptionInfo;

import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>
 * 请求的回调: parseResponse 在网络线程上把响应变成结果, 其余方法在主线程上调用</>
 */
public interface RequestListener<T> {

    void onStart(Request request);

    T parseResponse(Response response) throws Exception;

    void onSuccess(T data);

    void onError(ExceptionInfo exceptionInfo);

    void onComplete();
}
