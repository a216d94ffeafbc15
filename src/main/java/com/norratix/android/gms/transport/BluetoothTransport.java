package com.norratix.android.gms.transport;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.util.Log;

import com.norratix.android.gms.client.DataListener;
import com.norratix.android.gms.client.TransportClient;
import com.norratix.android.gms.service.ConnectionListener;
import com.norratix.model.DataMapRequest;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Carries DataMapRequests over the RFCOMM socket to the watch. Each request is one frame both
 * ways: a 4-byte big-endian length, then that many bytes of the request's Parcel
 * (writeToParcel, Parcel.marshall). A request that arrives goes to the DataListener registered for
 * its packageName, or else to that package's queue in responseQueues. A broken link sends
 * message 3 to the handler given to startConnection.
 */
public class BluetoothTransport {
    public static final int MESSAGE_CONNECT_ERROR = 3;

    private static BluetoothTransport instance;

    public Map<String, LinkedBlockingQueue<DataMapRequest>> responseQueues =
            Collections.synchronizedMap(new HashMap<String, LinkedBlockingQueue<DataMapRequest>>());
    public final Map<String, DataListener> listeners = Collections.synchronizedMap(new HashMap<String, DataListener>());
    /**
     * Callbacks of requests sent with needResponse, answered in order by the requests that arrive, or
     * with "fail" when the link breaks.
     */
    final LinkedBlockingQueue<ResultCallback2> waitingResults = new LinkedBlockingQueue<>();
    private DataOutputStream output;
    private Handler handler;

    public static synchronized BluetoothTransport getInstance() {
        if (instance == null) {
            instance = new BluetoothTransport();
        }
        return instance;
    }

    public void startConnection(BluetoothSocket socket, Handler handler, Context context, ConnectionListener listener) {
        this.handler = handler;
        try {
            DataInputStream input = new DataInputStream(socket.getInputStream());
            synchronized (this) {
                output = new DataOutputStream(socket.getOutputStream());
            }
            new TransportReadThread(this, input).start();
        } catch (IOException e) {
            onLinkError(e);
        }
    }

    /**
     * Without a link the callback gets "fail" and nothing else happens; a failed write is a link
     * error.
     */
    public void send(DataMapRequest request, ResultCallback2 callback, boolean needResponse) {
        boolean written = false;
        synchronized (this) {
            if (output != null) {
                try {
                    // queued before the write, so that a quick answer finds it
                    if (needResponse && callback != null) {
                        waitingResults.add(callback);
                    }
                    writeFrame(output, request);
                    written = true;
                } catch (IOException e) {
                    waitingResults.remove(callback);
                    onLinkError(e);
                }
            }
        }
        if (callback != null && !(written && needResponse)) {
            callback.onResult(written ? "success" : "fail");
        }
    }

    void dispatch(DataMapRequest request) {
        ResultCallback2 waiting = waitingResults.poll();
        if (waiting != null) {
            waiting.onResult(new JSONObject(request.getDataMap()).toString());
        }
        String packageName = request.getString("packageName");
        DataListener listener = listeners.get(packageName);
        if (listener != null) {
            listener.onData(request);
        } else if (packageName != null) {
            synchronized (responseQueues) {
                LinkedBlockingQueue<DataMapRequest> queue = responseQueues.get(packageName);
                if (queue == null) {
                    queue = new LinkedBlockingQueue<>();
                    responseQueues.put(packageName, queue);
                }
                queue.add(request);
            }
        }
    }

    void onLinkError(IOException e) {
        Log.e("ZWear_Trans", "link error", e);
        synchronized (this) {
            output = null;
        }
        ResultCallback2 waiting;
        while ((waiting = waitingResults.poll()) != null) {
            waiting.onResult("fail");
        }
        TransportClient.getInstance().setConnected(false);
        if (handler != null) {
            handler.obtainMessage(MESSAGE_CONNECT_ERROR).sendToTarget();
        }
    }

    public static void writeFrame(DataOutputStream out, DataMapRequest request) throws IOException {
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        out.writeInt(bytes.length);
        out.write(bytes);
        out.flush();
    }

    public static DataMapRequest readFrame(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        DataMapRequest request = DataMapRequest.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return request;
    }
}
