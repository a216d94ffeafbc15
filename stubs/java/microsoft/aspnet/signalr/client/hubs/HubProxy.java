/*
 * Stand-in for the old SignalR Java client (microsoft.aspnet.signalr.client), written from its callers: a hub's
 * proxy, which invokes hub methods and hands hub events to their handlers. Event arguments are strings.
 */
package microsoft.aspnet.signalr.client.hubs;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import microsoft.aspnet.signalr.client.SignalRFuture;

public class HubProxy {

    final HubConnection connection;
    final Map<String, SubscriptionHandler1<Object>> handlers = new ConcurrentHashMap<String, SubscriptionHandler1<Object>>();

    HubProxy(HubConnection connection) {
        this.connection = connection;
    }

    /**
     * parameterType is ignored; SignalR's client converts the argument to that type.
     */
    @SuppressWarnings("unchecked")
    public <E> void on(String eventName, SubscriptionHandler1<E> handler, Class<E> parameterType) {
        handlers.put(eventName.toLowerCase(Locale.ROOT), (SubscriptionHandler1<Object>) handler);
    }

    public SignalRFuture<Void> invoke(String method, Object... args) {
        return connection.send(method, args);
    }

    void dispatch(String eventName, String argument) {
        SubscriptionHandler1<Object> handler = handlers.get(eventName.toLowerCase(Locale.ROOT));
        if (handler != null) {
            handler.run(argument);
        }
    }
}
