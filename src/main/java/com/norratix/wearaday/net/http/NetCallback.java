package com.norratix.wearaday.net.http;

import com.norratix.wearaday.net.http.listener.RequestListener;
import com.norratix.wearaday.net.http.info.RequestInfo;
import com.norratix.wearaday.net.err.ExceptionInfo;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * <p>
 * call的回调</>
 */
class NetCallback implements Callback {

    final HttpClient dispatcher;
    final RequestListener callback;//回调
    final RequestInfo requestInfo;
    final boolean deliverSync;

    NetCallback(HttpClient dispatcher, boolean deliverSync, RequestInfo requestInfo, RequestListener callback) {

        this.dispatcher = dispatcher;
        this.deliverSync = deliverSync;
        this.requestInfo = requestInfo;
        this.callback = callback;
    }

    /**
     * Called when the request could not be executed due to cancellation, a connectivity problem or
     * timeout. Because networks can fail during an exchange, it is possible that the remote server
     * accepted the request before the failure.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        // Defaults to "null" so the log line can still be written when call is null.
        String request = "null";
        if (call != null) {
            request = call.toString();
        }
        Logger.t("APP_NET").e(" onFailure request:" +request);

        // deliverSync is fixed at construction, so every outcome of a call goes through the same
        // delivery path.
        if(deliverSync){
            // A transport failure has no status code, so the code field is left empty.
            dispatcher.deliverErrorSync(requestInfo.getRequest(),
                    new ExceptionInfo("", "" + call.toString(), e.getMessage()),callback);
        }else{
            dispatcher.deliverError(requestInfo.getRequest(),
                    new ExceptionInfo("", "" + call.toString(), e.getMessage()),callback);
        }

    }

    /**
     * Called when the HTTP response was successfully returned by the remote server. The callback may
     * proceed to read the response body with {@link Response#body}. The response is still live until
     * its response body is closed with {@code response.body().close()}. The recipient of the callback
     * may even consume the response body on another thread.
     *
     * <p>Note that transport-layer success (receiving a HTTP response code, headers and body) does
     * not necessarily indicate application-layer success: {@code response} may still indicate an
     * unhappy HTTP response code like 404 or 500.
     */
    @Override
    public void onResponse(Call call, Response response) {

        if (response != null) {
            // This logs the body object rather than its content, so the body is still unread when
            // parseResponse runs.
            Logger.t("APP_NET").e(" onResponse response code={" + response.toString() + "} \n,headers={"
                    + response.headers() + " }\n,body={"
                    + response.body() + "}");
        } else {
            Logger.t("APP_NET").e(" onResponse response = null");
        }

        // Only status codes 400 through 599 count as HTTP errors. Every other code goes to
        // parseResponse, and so does a null response.
        if (response != null && response.code() >= 400 && response.code() <= 599) {

            Logger.e(response.code() + "  code  " + response.body(), "APP");

            try {
                // Reading body().string() consumes the body. If that read throws, the exception is
                // only printed and the callback gets nothing.
                if (deliverSync) {
                    dispatcher.deliverErrorSync(requestInfo.getRequest(),
                            new ExceptionInfo("" + response.code(), "" + response.body().string(), response.message()), callback);
                } else {
                    dispatcher.deliverError(requestInfo.getRequest(),
                            new ExceptionInfo("" + response.code(), "" + response.body().string(), response.message()), callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Any exception thrown while parsing or delivering the result is caught below and
                // delivered as an error instead.
                Object data = callback.parseResponse(response);

                if (deliverSync) {
                    dispatcher.deliverResultSync(data, callback);
                } else {
                    dispatcher.deliverResult(data, callback);
                }

                Logger.t("APP_NET").e(" onResponse Success ");
            } catch (Exception e) {
                e.printStackTrace();

                if(deliverSync){
                    // This branch takes the request from the response, not from requestInfo as the
                    // other error paths do.
                    dispatcher.deliverErrorSync(response.request(),
                            new ExceptionInfo("" + response.code(), "" + response.body(), e.getMessage()), callback);
                }else{
                    dispatcher.deliverError(response.request(),
                            new ExceptionInfo("" + response.code(), "" + response.body(), e.getMessage()), callback);
                }

                Logger.t("APP_NET").e(" onResponse send failed Exception :{" + e.getMessage() + "}");
            }
        }

    }
}
