package com.norratix.android.gms.transport;

/**
 * Result of one TransportClient.sendRequest: "success" or "fail" for the write, or, when a
 * response was asked for, the watch's answer as JSON.
 */
public interface ResultCallback2 {
    /**
     * Called on the sender's thread for write results, and on the read thread for answers.
     */
    void onResult(String result);
}
