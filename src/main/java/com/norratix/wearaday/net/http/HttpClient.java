/*
 * Sends requests built by RequestBuilder through one shared OkHttp client and hands results back
 * to listeners on the main thread. execute records the request, calls onStart and queues the call;
 * deliverResult and deliverError post the success or error callback to the main looper, while
 * their Sync forms wait until it has run. mapUrl lets a system property send API host requests
 * elsewhere.
 */
package com.norratix.wearaday.net.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norratix.wearaday.net.err.ExceptionInfo;
import com.norratix.wearaday.net.http.info.RequestInfo;
import com.norratix.wearaday.net.http.listener.RequestListener;
import com.norratix.wearaday.net.http.record.RequestRecord;
import com.norratix.wearaday.net.http.request.RequestBuilder;

import java.util.concurrent.CountDownLatch;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * <p>
 * 网络请求的分发: 请求交给 OkHttp 排队执行, 结果在主线程上交给回调.
 * async 为 false 时网络线程等到回调在主线程上执行完.</>
 * <p>
 * The system property {@value #BASE_URL_PROPERTY} (for example http://127.0.0.1:8080), when set, is the base
 * URL that requests to the API host {@value #API_HOST} go to instead.</p>
 */
public class HttpClient {

    public static final String BASE_URL_PROPERTY = "wearaday.api.base";
    static final String API_HOST = "http://api.vendor.example";
    /**
     * Single shared instance used by get and post.
     */
    static final HttpClient instance = new HttpClient();

    final OkHttpClient client;
    final Handler handler = new Handler(Looper.getMainLooper());

    HttpClient() {
        client = new OkHttpClient.Builder().hostnameVerifier(new CheckingHostnameVerifier(this)).build();
    }

    public static RequestBuilder get() {
        return new RequestBuilder(instance, "GET");
    }

    public static RequestBuilder post() {
        return new RequestBuilder(instance, "POST");
    }

    /**
     * The url with the API host replaced by the base URL of the setting, when that is set.
     */
    public static String mapUrl(String url) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (!TextUtils.isEmpty(base) && url != null && url.startsWith(API_HOST)) {
            // Trailing slashes of the base are dropped and the rest of the url is kept, so a base
            // ending in a slash and a url of API_HOST + "/v1/list" join as base + "/v1/list" with
            // no doubled slash.
            return base.replaceAll("/+$", "") + url.substring(API_HOST.length());
        }
        return url;
    }

    public void execute(RequestInfo requestInfo, RequestListener callback, boolean async) {
        Request request = requestInfo.getRequest();
        // The request is recorded and onStart runs before the call is queued, on whatever thread
        // called execute.
        RequestHistory.getInstance().add(new RequestRecord(request.method(), request.url().toString(), System.currentTimeMillis()));
        callback.onStart(request);
        client.newCall(request).enqueue(new NetCallback(this, !async, requestInfo, callback));
    }

    public void deliverResult(Object data, RequestListener callback) {
        handler.post(new SuccessCallbackRunnable(this, callback, data));
    }

    public void deliverResultSync(Object data, RequestListener callback) {
        runOnMainThread(new SuccessCallbackRunnable(this, callback, data));
    }

    public void deliverError(Request request, ExceptionInfo error, RequestListener callback) {
        handler.post(new ErrorCallbackRunnable(this, callback, error));
    }

    public void deliverErrorSync(Request request, ExceptionInfo error, RequestListener callback) {
        runOnMainThread(new ErrorCallbackRunnable(this, callback, error));
    }

    void runOnMainThread(final Runnable runnable) {
        // On the main thread the runnable runs inline, since posting it and then waiting would
        // block the very thread that has to run it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        final CountDownLatch done = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } finally {
                    done.countDown();
                }
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            // On interrupt the wait ends early and the interrupt flag is set again for the caller.
            Thread.currentThread().interrupt();
        }
    }
}
