/*
 * Receives messages posted to the service's handler. A connect-error message from the Bluetooth
 * transport is passed to the connection manager's current listener, and every other message is
 * ignored.
 */
package com.norratix.android.gms.service;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.norratix.android.gms.transport.BluetoothTransport;

class ConnectionHandler extends Handler {
    final ConnectionManagerService service;

    ConnectionHandler(ConnectionManagerService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // connection error
            case BluetoothTransport.MESSAGE_CONNECT_ERROR:
                // Logs whether the socket still reports itself connected, for diagnosis only; the
                // listener is told either way.
                Log.e("ZWear_Trans", "MESSAGE_CONNECT_ERROR  socket = " + (service.socket != null && service.socket.isConnected()));
                if (service.callback != null) {
                    service.callback.onConnectionError();
                }
                break;
            default:
                break;
        }
    }
}
