/*
 * Keeps a bounded, process-wide list of request records, reached through getInstance. Every read
 * and write locks the list itself, and add drops the oldest record once the cap is reached.
 */
package com.norratix.wearaday.net.http;

import com.norratix.wearaday.net.http.record.RequestRecord;

import java.util.ArrayList;

/**
 * <p>
 * 请求记录的处理。</>
 */
public class RequestHistory {

    private final int maxSize = 1000;

    /**
     * Also serves as the lock object; size() takes the same monitor inside addLocked, which works
     * because Java monitors are reentrant.
     */
    private final ArrayList<RequestRecord> requests = new ArrayList<>();

    RequestHistory() {
    }

    public static RequestHistory getInstance() {
        return RequestHistoryHolder.instance;
    }


    public void add(RequestRecord request) {

        addLocked(request);
    }

    public int size() {

        int size = 0;
        synchronized (requests) {
            // Counts by iterating under the lock, so the result equals the list's length at that
            // moment.
            for (RequestRecord request : requests) {
                size = size + 1;
            }
        }
        return size;
    }

    void addLocked(RequestRecord request) {
        synchronized (requests) {
            // 超过上限时丢弃最早的记录
            if (size() >= maxSize) {
                requests.remove(0);
            }
            // contains compares with equals, so records equal to an existing one are not added
            // twice.
            if (!requests.contains(request)) {
                requests.add(request);
            }

        }
    }


    public boolean remove(RequestRecord request) {
        synchronized (requests) {
            return requests.remove(request);
        }
    }


}
