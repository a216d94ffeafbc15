/*
 * Stand-in for the old SignalR Java client (microsoft.aspnet.signalr.client), written from its callers: the state a
 * hub connection reports (callers compare its text with "Connected").
 */
package microsoft.aspnet.signalr.client;

public enum ConnectionState {
    /**
     * The SignalR client also has a Reconnecting state, which this stub lacks.
     */
    Connecting, Connected, Disconnected
}
