package com.norratix.android.gms.service;

/**
 * Interface to monitor connection events.
 */
public interface ConnectionListener {
    void onConnected();

    void onConnectFailed();

    /**
     * Delivered through ConnectionHandler on message 3.
     */
    void onConnectionError();
}
