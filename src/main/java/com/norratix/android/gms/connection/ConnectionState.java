package com.norratix.android.gms.connection;

import com.norratix.android.gms.client.TransportClient;

/**
 * The watch link's state under another name; it is TransportClient's.
 */
public class ConnectionState {
    public static TransportClient getInstance() {
        // Returns the same singleton, so state set through either name matches.
        return TransportClient.getInstance();
    }
}
