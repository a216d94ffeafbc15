/*
 * Stand-in for the old SignalR Java client (microsoft.aspnet.signalr.client, which no registry serves), written from
 * its callers: the platform component the app loads before it makes a hub connection.
 */
package microsoft.aspnet.signalr.client;

import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;

public class Platform {

    static AndroidPlatformComponent component;

    public static void loadPlatformComponent(AndroidPlatformComponent platformComponent) {
        component = platformComponent;
    }
}
