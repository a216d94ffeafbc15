/*
 * Stand-in for the old SignalR Java client (microsoft.aspnet.signalr.client), written from its callers: told of a
 * connection's or a future's error.
 */
package microsoft.aspnet.signalr.client;

public interface ErrorCallback {
    void onError(Throwable error);
}
