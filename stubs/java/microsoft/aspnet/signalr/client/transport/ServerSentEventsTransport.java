/*
 * Stand-in for the old SignalR Java client (microsoft.aspnet.signalr.client), written from its callers: the transport
 * the app starts its hub connection with. The stand-in opens a TCP socket to the hub's host and port (see
 * HubConnection for what is spoken over it). The system property wearaday.push.base (for example
 * http://127.0.0.1:8081), when set, is the address of the local hub relay that every hub URL is mapped to.
 */
package microsoft.aspnet.signalr.client.transport;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

import microsoft.aspnet.signalr.client.Logger;

public class ServerSentEventsTransport implements ClientTransport {

    public static final String RELAY_PROPERTY = "wearaday.push.base";

    final Logger logger;

    public ServerSentEventsTransport(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Socket open(String url) throws IOException {
        String relay = System.getProperty(RELAY_PROPERTY);
        URI uri = URI.create(relay != null && !relay.isEmpty() ? relay : url);
        int port = uri.getPort() != -1 ? uri.getPort() : "https".equals(uri.getScheme()) ? 443 : 80;
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(uri.getHost(), port), 10000);
        return socket;
    }
}
