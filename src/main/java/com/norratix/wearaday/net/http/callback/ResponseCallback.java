package com.norratix.wearaday.net.http.callback;

/**
 * <p>
 * 接口请求的回调, 同 ApiCallback</>
 */
public class ResponseCallback extends ApiCallback {
}
