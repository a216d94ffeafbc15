package com.norratix.android.gms.client;

import com.norratix.android.gms.transport.BluetoothTransport;
import com.norratix.android.gms.transport.ResultCallback2;
import com.norratix.model.DataMapRequest;

/**
 * The app's side of the watch link: whether it is up, sending requests and receiving the ones
 * addressed to a package. The work is done by BluetoothTransport.
 */
public class TransportClient {
    /**
     * Made on the first getInstance; the synchronized method makes two first callers share one
     * instance.
     */
    private static TransportClient instance;
    /**
     * Volatile so that setConnected(false) from the transport's read thread is seen by callers on
     * other threads.
     */
    private volatile boolean connected;

    public static synchronized TransportClient getInstance() {
        if (instance == null) {
            instance = new TransportClient();
        }
        return instance;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * The callback may be null. With needResponse it is answered by the watch's next request,
     * otherwise once the request is written.
     */
    public void sendRequest(DataMapRequest request, ResultCallback2 callback, boolean needResponse) {
        BluetoothTransport.getInstance().send(request, callback, needResponse);
    }

    public void registerListener(String packageName, DataListener listener) {
        // Replaces any listener already registered for the package; from then on its requests skip
        // responseQueues.
        BluetoothTransport.getInstance().listeners.put(packageName, listener);
    }
}
