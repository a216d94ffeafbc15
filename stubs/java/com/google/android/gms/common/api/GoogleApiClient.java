/*
 * Stand-in for Google Play services' wearable API (Play services and the watch are a host program and
 * a device that these machines lack): a client of the in-process data layer. connect reports connected
 * to its callbacks on the main thread, and the stand-in watch comes into reach for the NodeApi
 * listeners. Written from the callers.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.wearable.Wearable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        final Context context;
        final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();

        public Builder(Context context) {
            this.context = context;
        }

        /** Wearable.API is the only API, so there is nothing to record. */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        /** A connect never fails here, so the listener is never called. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private boolean connected;

    GoogleApiClient(Builder builder) {
        context = builder.context;
        callbacks = builder.callbacks;
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
        blockingConnect(0, TimeUnit.MILLISECONDS);
    }

    /** The in-process layer answers at once, so the timeout is never reached. */
    public ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
        // Allowed on the main thread, where connect calls it; Play services' blockingConnect
        // throws there.
        synchronized (this) {
            if (connected) {
                return new ConnectionResult(ConnectionResult.SUCCESS);
            }
            // isConnected turns true before onConnected runs, unlike Play services, where connect
            // returns while still unconnected.
            connected = true;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ConnectionCallbacks callback : callbacks) {
                    callback.onConnected(null);
                }
            }
        });
        Wearable.NodeApi.clientConnected();
        return new ConnectionResult(ConnectionResult.SUCCESS);
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public synchronized void disconnect() {
        connected = false;
    }
}
