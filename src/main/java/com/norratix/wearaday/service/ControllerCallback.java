/*
 * Relays connection outcomes from the connection manager to every callback registered on the
 * binder's service. A success becomes onConnected, and both a failed attempt and a connection
 * error become onDisconnected with an empty reason.
 */
package com.norratix.wearaday.service;

import android.os.RemoteException;

import com.norratix.android.gms.service.ConnectionListener;
import com.orhanobut.logger.Logger;

class ControllerCallback implements ConnectionListener {

    final ConnectionControllerBinder controller;

    ControllerCallback(ConnectionControllerBinder controller) {
        this.controller = controller;
    }

    @Override
    public void onConnected() {
        Logger.e(" ---ConnectionControllerService Zwear onConnectSuccess----");
        // The loop indexes the service's live list. A RemoteException from one callback is printed
        // and the loop moves on, so the remaining callbacks still receive the event.
        for (int i = 0; i < controller.service.callbacks.size(); i++) {
            try {
                controller.service.callbacks.get(i).onConnected();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConnectFailed() {
        for (int i = 0; i < controller.service.callbacks.size(); i++) {
            try {
                controller.service.callbacks.get(i).onDisconnected("");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConnectionError() {
        for (int i = 0; i < controller.service.callbacks.size(); i++) {
            try {
                // A dropped link is reported like a failed connect.
                controller.service.callbacks.get(i).onDisconnected("");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
