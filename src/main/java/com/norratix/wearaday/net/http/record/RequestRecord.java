/*
 * Unchangeable note of one sent request, which HttpClient.execute builds with the current time in
 * milliseconds.
 */
package com.norratix.wearaday.net.http.record;

/**
 * <p>
 * 一次请求的记录: 方法, 地址和发出的时间</>
 */
public class RequestRecord {

    final String method;
    final String url;
    final long time;

    public RequestRecord(String method, String url, long time) {
        this.method = method;
        this.url = url;
        this.time = time;
    }
}
