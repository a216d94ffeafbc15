package com.norratix.android.gms.service;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.norratix.android.gms.client.TransportClient;
import com.norratix.android.gms.transport.BluetoothTransport;

import java.io.IOException;

/**
 * Opens one RFCOMM connection to a device on its own thread and reports the outcome to the
 * callback. The socket is kept on the service, not on this thread.
 */
class ConnectThread extends Thread {
    final ConnectionManagerService service;
    private final BluetoothDevice device;
    private ConnectionListener callback;

    public ConnectThread(ConnectionManagerService service, BluetoothDevice device, ConnectionListener callback) {
        this.service = service;
        this.device = device;
        this.callback = callback;
        BluetoothSocket tmp = null;

        // Get a BluetoothSocket to connect with the given BluetoothDevice.
        try {
            tmp = device.createRfcommSocketToServiceRecord(ConnectionManagerService.SPP_UUID);
        } catch (IOException e) {
            Log.e("ZWear_Trans", "create() failed", e);
        }
        // Stored even when null, so a failed create() replaces any earlier socket and run() then
        // reports a connect failure.
        service.socket = tmp;
    }

    /**
     * Will cancel an in-progress connection, and close the socket
     */
    public void cancel() {
        // Closes whatever socket the service holds at this moment. Closing it makes a blocked
        // connect() in run() throw, which runs the failure path.
        try {
            if (service.socket != null) {
                service.socket.close();
            }
        } catch (IOException e) {
            Log.e("ZWear_Trans", "close() of connect socket failed", e);
        }
    }

    @Override
    public void run() {
        Log.i("ZWear_Trans", "BEGIN mConnectThread");
        setName("ConnectThread");

        // An ongoing discovery slows connect(), so it is stopped before every attempt.
        service. bluetoothAdapter.cancelDiscovery();
        if (service.socket == null) {
            // The socket could not be created; report the failure and get out
            TransportClient.getInstance().setConnected(false);
            if (callback != null) {
                callback.onConnectFailed();
            }
            return;
        }
        try {
            // Connect to the remote device through the socket. This call blocks
            // until it succeeds or throws an exception.
            service. socket.connect();
        } catch (IOException connectException) {
            // Unable to connect; close the socket and get out
            TransportClient.getInstance().setConnected(false);
            if (callback != null) {
                callback.onConnectFailed();
            }

            try {
                service. socket.close();

            } catch (IOException closeException) {
                Log.e("ZWear_Trans", "unable to close() socket during connection failure", closeException);
            }
            return;
        }
        //连接成功
        TransportClient.getInstance().setConnected(true);
        Log.e("ZWear_Trans", "client side socket connected 成功");
        Log.e("ZWear_Trans", "AcmeasyApiClient.getInstance()=============ConnectionManagerService");
        // Reset the ConnectThread because we're done
        synchronized (service) {
            // Cleared under the service lock only on success. On the failure paths the field keeps
            // pointing at this finished thread.
            service.connectThread = null;
        }
        // Hand the connected socket over to the transport
        Log.e("ZWear_Trans", "AcmeasyApiClient.getInstance()=============mSocket");
        // The transport takes the socket before onConnected(), so the callback already sees a
        // running connection.
        BluetoothTransport.getInstance().startConnection(service.socket, service.handler, service.appContext,callback);
        if (callback != null) {
            callback.onConnected();
        }

    }

}
