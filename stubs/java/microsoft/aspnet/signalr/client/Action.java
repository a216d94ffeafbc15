/*
 * Stand-in for the old SignalR Java client (microsoft.aspnet.signalr.client), written from its callers: what a
 * SignalRFuture runs with its result.
 */
package microsoft.aspnet.signalr.client;

public interface Action<E> {
    void run(E obj) throws Exception;
}
