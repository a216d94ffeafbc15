/*
 * Process-wide SignalR client for the push hub. start builds a hub connection and proxy, routes
 * the hub's "receive" calls to ReceiveHandler and its "broadAction" calls to BroadcastHandler, and
 * returns a future that the connected and error callbacks settle. Each "receive" payload first
 * comes back through dispatchEvent, which stores the type and posts an event bus request. It then
 * goes through notifySubscribers, which fans the message out to matching subscriptions. subscribe
 * and addSubscription record nothing until start has created the hub proxy.
 */
package com.norratix.wearaday.net.push.singalr;

import android.content.Context;
import android.os.RemoteException;

import com.norratix.model.DataMapRequest;
import com.norratix.wearaday.net.push.PushCallback;
import com.norratix.wearaday.net.push.PushConfig;
import com.norratix.wearaday.net.push.listener.JsonListener;
import com.norratix.wearaday.net.push.model.Subscription;
import com.norratix.wearaday.utils.BroadcastEventStore;
import com.norratix.wearaday.utils.EventBusProvider;
import com.norratix.wearaday.utils.QrCodeHandler;
import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Vector;

import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.transport.ClientTransport;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

import org.json.JSONException;
import org.json.JSONObject;

public class SignalRManager {

    private static SignalRManager instance = null;
    private List<Subscription> subscriptions = new Vector<>();
    private List<String> topics = new Vector<>();
    public HubProxy hubProxy;
    private EventBus eventBus;
    QrCodeHandler messageHandler;
    /**
     * Shared with BroadcastHandler and JoinAction; every getInstance call overwrites it with the
     * caller's context, even when the instance already exists.
     */
    static Context appContext;
    HubConnection hubConnection;
    ClientTransport transport;
    public PushConfig config;

    /**
     * Synchronized so that simultaneous first calls build one manager; the context reaches the
     * constructor only on the first call.
     */
    public static synchronized SignalRManager getInstance(Context context) {
        if (instance == null) {
            instance = new SignalRManager(context);
        }
        appContext = context;
        return instance;
    }

    protected SignalRManager(Context context) {
        appContext = context;
        config = new PushConfig();
        messageHandler = new QrCodeHandler(context);
        eventBus = EventBusProvider.getEventBus();
    }

    /**
     * Returns before the connection is up: ConnectedCallback completes the future, or
     * ConnectErrorCallback fails it.
     */
    public SignalRFuture<Void> start(String url) {
        SignalRFuture<Void> future = new SignalRFuture<>();
        connect(url, future);
        return future;
    }

    public HubProxy getHubProxy() {
        return hubProxy;
    }

    /**
     * Adds without the duplicate check that subscribe makes, and drops the subscription while
     * hubProxy is null.
     */
    public void addSubscription(Subscription subscription) {
        if (hubProxy != null) {
            this.subscriptions.add(subscription);
            addTopics(subscription.getTopics());
        }
    }

    public void sendMessage(String method, String data) {
        if (hubProxy != null) {
            Logger.e("SignalR sendMessage method = " + method + " , data = " + data);
            hubProxy.invoke(method, data);
        }
    }

    /**
     * Duplicates are found through Subscription.equals, which compares names only: subscribing
     * twice as "a" keeps the first topics and callback and ignores the second.
     */
    public void subscribe(List<String> topicList, String method, PushCallback callback) {
        if (hubProxy != null) {
            Subscription subscription = new Subscription();
            subscription.setTopics(topicList);
            subscription.setName(method);
            subscription.setCallback(callback);
            if (!this.subscriptions.contains(subscription)) {
                this.subscriptions.add(subscription);
                addTopics(subscription.getTopics());
            }
        }
    }


    private void connect(String serverUrl, final SignalRFuture<Void> future) {
        // Each call replaces the connection, transport and proxy; ReconnectTask later restarts the
        // connection with the stored transport.
        hubConnection = new HubConnection(serverUrl, "", true, new HubLogger(this));
        transport = new ServerSentEventsTransport(hubConnection.getLogger());
        hubProxy = hubConnection.createHubProxy("MsgBusHub");

        // Handlers are registered for String arguments, which their run methods cast back.
        hubProxy.on("receive", new ReceiveHandler(this), String.class);

        hubProxy.on("broadAction", new BroadcastHandler(this), String.class);

        hubConnection.connected(new ConnectedCallback(this, future));
        // On close, ClosedCallback schedules a restart after five seconds.
        hubConnection.closed(new ClosedCallback(this));
        hubConnection.error(new ConnectErrorCallback(this, future));
        hubConnection.start(transport);
    }


    /**
     * Null JSON is skipped before the type is stored or posted.
     */
    void dispatchEvent(String type, JSONObject jsonObject) {
        if (jsonObject != null) {
            BroadcastEventStore.setBroadcastEvent(appContext, type);
            Logger.e("SignalR receiver event = " + type + " , message = " + jsonObject.toString());
            postToEventBus(type, jsonObject.toString());
        }
    }

    private void postToEventBus(String type, String jsonString) {
        if (eventBus != null) {
            Logger.e("Event Bus post data = " + jsonString, " type = " + type);
            // The event bus request carries the type and, under "content_key", the re-serialized
            // JSON text.
            DataMapRequest request = new DataMapRequest(type, "");
            request.putString("content_key", jsonString);
            eventBus.post(request);
        }
    }


    /**
     * Appends only topics not yet present: adding [a, b] then [b, c] leaves a, b, c, and null or
     * empty lists change nothing.
     */
    private void addTopics(List<String> topicList) {
        if (topicList != null && topicList.size() > 0) {
            for (int i = 0; i < topicList.size(); i++) {
                String topic = topicList.get(i);
                if (!this.topics.contains(topic))
                    this.topics.add(topic);
            }
        }
    }

    /**
     * Visits subscriptions in order. For each one whose topics contain the type exactly, its
     * listener gets the message re-parsed and re-serialized as JSON, and its Binder callback gets
     * the raw string.
     */
    final void notifySubscribers(String topic, String msg) {
        if (subscriptions != null && subscriptions.size() > 0) {
            for (int i = 0; i < subscriptions.size(); i++) {
                if (subscriptions.get(i).getTopics().contains(topic)) {
                    final JsonListener jsonListener = subscriptions.get(i).getJsonListener();
                    final PushCallback callback = subscriptions.get(i).getCallback();

                    if (jsonListener != null) {
                        try {
                            jsonListener.onJsonMessage(new JSONObject(msg).toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (callback != null) {
                        try {
                            callback.onMessage(msg);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
