/*
 * Stand-in for the old SignalR Java client (microsoft.aspnet.signalr.client), written from its callers: the Android
 * platform component. The stand-in's transport opens plain sockets, so the component carries nothing.
 */
package microsoft.aspnet.signalr.client.http.android;

public class AndroidPlatformComponent {
}
