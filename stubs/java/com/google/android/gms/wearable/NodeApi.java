/*
 * Stand-in for Google Play services' wearable API (Play services and the watch are a host program and
 * a device that these machines lack). It reports one stand-in watch node, "standin-watch", to connected
 * clients; each time a client connects the watch is in reach, and every added listener whose client
 * is connected hears onPeerConnected on the main thread. Written from the callers.
 */
package com.google.android.gms.wearable;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NodeApi {

    public interface NodeListener {
        void onPeerConnected(Node peer);

        void onPeerDisconnected(Node peer);
    }

    public interface GetConnectedNodesResult extends Result {
        List<Node> getNodes();
    }

    static final Node WATCH = new Node("standin-watch", "Stand-in watch");

    private final Map<NodeListener, GoogleApiClient> listeners = new LinkedHashMap<NodeListener, GoogleApiClient>();

    NodeApi() {
    }

    public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
        final List<Node> nodes = client.isConnected() ? Collections.singletonList(WATCH) : Collections.<Node>emptyList();
        return new PendingResult<GetConnectedNodesResult>(new GetConnectedNodesResult() {
            @Override
            public List<Node> getNodes() {
                return nodes;
            }
        });
    }

    public void addListener(GoogleApiClient client, NodeListener listener) {
        synchronized (listeners) {
            listeners.put(listener, client);
        }
    }

    public void removeListener(GoogleApiClient client, NodeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** Stand-in wiring, called by GoogleApiClient when a client has connected. */
    public void clientConnected() {
        // This fires on every client connect, even with the watch still in reach; Play services
        // calls onPeerConnected only when a node connects.
        final List<NodeListener> reached = new ArrayList<NodeListener>();
        synchronized (listeners) {
            for (Map.Entry<NodeListener, GoogleApiClient> entry : listeners.entrySet()) {
                if (entry.getValue().isConnected()) {
                    reached.add(entry.getKey());
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (NodeListener listener : reached) {
                    listener.onPeerConnected(WATCH);
                }
            }
        });
    }
}
