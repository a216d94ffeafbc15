package com.norratix.android.gms.client;

import com.norratix.model.DataMapRequest;

/**
 * Receives the requests that the watch sends to one package (TransportClient.registerListener).
 */
public interface DataListener {
    /**
     * Called on the transport's read thread, once for each arriving request for this package.
     */
    void onData(DataMapRequest request);
}
