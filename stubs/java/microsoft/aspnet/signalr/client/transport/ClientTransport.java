/*
 * Stand-in for the old SignalR Java client (microsoft.aspnet.signalr.client), written from its callers: the transport
 * a hub connection starts with; it opens the line stream to the hub host (see HubConnection).
 */
package microsoft.aspnet.signalr.client.transport;

import java.io.IOException;
import java.net.Socket;

public interface ClientTransport {
    Socket open(String url) throws IOException;
}
