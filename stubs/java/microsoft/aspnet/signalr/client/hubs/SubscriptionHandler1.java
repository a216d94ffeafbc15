/*
 * Stand-in for the old SignalR Java client (microsoft.aspnet.signalr.client), written from its callers: handles a hub
 * event with one argument, on the connection's receiving thread.
 */
package microsoft.aspnet.signalr.client.hubs;

public interface SubscriptionHandler1<E> {
    void run(E p1);
}
