/*
 * Bound Android service that connects to a Bluetooth device by MAC address. Callers bind, reach
 * this instance through ServiceBinder, and call connectToAddress or registerListener. That
 * resolves the address to a device and, unless TransportClient already reports a connection,
 * starts a fresh ConnectThread after cancelling any earlier one. The socket, adapter, listener,
 * handler and app context are shared fields that ConnectThread reads and writes. Connect errors
 * from the transport arrive through ConnectionHandler.
 */
package com.norratix.android.gms.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.norratix.android.gms.client.TransportClient;

import java.util.UUID;

public class ConnectionManagerService extends Service {

    /**
     * UUID of the service record that ConnectThread asks the remote device for when it creates the
     * RFCOMM socket.
     */
    static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static ConnectionManagerService instance = null;
    /**
     * Written by each ConnectThread constructor, so it holds the socket of the latest attempt,
     * possibly null; on success the transport is handed this socket.
     */
    public BluetoothSocket socket;
    BluetoothAdapter bluetoothAdapter;
    /**
     * Listener that ConnectionHandler tells about connection errors; it is kept from the last
     * connectToAddress call that passed a non-null listener.
     */
    ConnectionListener callback;

    Handler handler = new ConnectionHandler(this);
    private ServiceBinder binder = new ServiceBinder(this);

    static Context appContext;

    ConnectThread connectThread;

    public void connect(BluetoothDevice device, ConnectionListener callback) {
        Log.d("ZWear_Trans", "try to connect to: " + device + "\n" + "address = " + device.getAddress());

        if (TransportClient.getInstance().isConnected()) {
            Log.e("ZWear_Trans", "Request Connect, but device connected already.");
        } else {
            if (connectThread != null) {
                // Must run before the new ConnectThread is built: cancel closes whatever the
                // socket field holds, and the new constructor overwrites that field.
                connectThread.cancel();
                connectThread = null;
            }

            connectThread = new ConnectThread(this, device, callback);
            connectThread.start();
        }
    }

    public void connectToAddress(String deviceMacAddress,
                                 ConnectionListener callback) {
        if (callback != null) {
            this.callback = callback;
        }
        // Fetched lazily in case onCreate has not set the adapter yet.
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        // An empty or null address throws IllegalArgumentException before any device lookup, but
        // the listener above has already been stored by then.
        if (TextUtils.isEmpty(deviceMacAddress)) {
            throw new IllegalArgumentException("Argument deviceMacAddress could not be empty or null");
        }
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceMacAddress);
        Log.e("BLDevice", "address = " + device.getAddress() + ", " +
                "BondState = " + device.getBondState() +
                ", deviceName = " + device.getName());
        connect(device, callback);
    }

    /**
     * The name HomeFragment's WearServiceConnection calls connectToAddress by.
     */
    public void registerListener(String deviceMacAddress, ConnectionListener callback) {
        connectToAddress(deviceMacAddress, callback);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        // The service itself is the context that ConnectThread later passes to the transport.
        appContext = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first instance started is kept in the static field.
        if (instance == null)
            instance = this;
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
