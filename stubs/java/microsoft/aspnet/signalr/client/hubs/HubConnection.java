/*
 * Stand-in for the old SignalR Java client (microsoft.aspnet.signalr.client), written from its callers: a connection
 * to a SignalR host and its hub. It speaks a plain line protocol with the hub relay in stubs/server/push (not the
 * SignalR wire protocol): one frame a line, "<method> <argument>...", each argument URL-encoded in UTF-8.
 * Invocations go out as such frames; a frame that comes in is a hub event, handed to the handler registered for its
 * name (names are case-insensitive). Connecting and sending run on one background thread, receiving on another. When
 * the stream ends the connection reports closed, and it may be started again.
 */
package microsoft.aspnet.signalr.client.hubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.transport.ClientTransport;

public class HubConnection {

    final String url;
    final Logger logger;
    final List<HubProxy> proxies = new CopyOnWriteArrayList<HubProxy>();
    final ExecutorService sender = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "signalr-send");
            thread.setDaemon(true);
            return thread;
        }
    });
    volatile ConnectionState state = ConnectionState.Disconnected;
    SignalRFuture<Void> starting;
    /** Used on the sending thread only. */
    Writer out;
    volatile Runnable onConnected;
    volatile Runnable onClosed;
    volatile ErrorCallback onError;

    /** The query string is not used by the relay; with useDefaultUrl the host's "/signalr" path is added. */
    public HubConnection(String url, String queryString, boolean useDefaultUrl, Logger logger) {
        this.url = useDefaultUrl ? url.replaceAll("/+$", "") + "/signalr" : url;
        this.logger = logger;
    }

    public Logger getLogger() {
        return logger;
    }

    public ConnectionState getState() {
        return state;
    }

    /** The relay stands in for one hub, so the name only labels the proxy. */
    public HubProxy createHubProxy(String hubName) {
        HubProxy proxy = new HubProxy(this);
        proxies.add(proxy);
        return proxy;
    }

    public void connected(Runnable handler) {
        onConnected = handler;
    }

    public void closed(Runnable handler) {
        onClosed = handler;
    }

    public void error(ErrorCallback handler) {
        onError = handler;
    }

    /**
     * Connects in the background, unless already connected or connecting; the future is done once connected.
     */
    public synchronized SignalRFuture<Void> start(final ClientTransport transport) {
        if (state == ConnectionState.Disconnected) {
            state = ConnectionState.Connecting;
            final SignalRFuture<Void> future = new SignalRFuture<Void>();
            starting = future;
            sender.execute(new Runnable() {
                @Override
                public void run() {
                    open(transport, future);
                }
            });
        }
        return starting;
    }

    void open(ClientTransport transport, SignalRFuture<Void> future) {
        final Socket socket;
        final BufferedReader in;
        try {
            socket = transport.open(url);
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
        } catch (IOException e) {
            future.triggerError(e);
            close(e);
            return;
        }
        state = ConnectionState.Connected;
        future.setResult(null);
        Runnable handler = onConnected;
        if (handler != null) {
            handler.run();
        }
        Thread receiver = new Thread(new Runnable() {
            @Override
            public void run() {
                receive(socket, in);
            }
        }, "signalr-receive");
        receiver.setDaemon(true);
        receiver.start();
    }

    void receive(Socket socket, BufferedReader in) {
        IOException failure = null;
        try {
            String line;
            while ((line = in.readLine()) != null) {
                String[] frame = line.split(" ", -1);
                String argument = frame.length > 1 ? URLDecoder.decode(frame[1], "UTF-8") : null;
                for (HubProxy proxy : proxies) {
                    try {
                        proxy.dispatch(frame[0], argument);
                    } catch (RuntimeException e) {
                        report(e);
                    }
                }
            }
        } catch (IOException e) {
            failure = e;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        close(failure);
    }

    /** Marks the connection closed, reports the failure if there is one, then runs the closed handler. */
    void close(IOException failure) {
        state = ConnectionState.Disconnected;
        if (failure != null) {
            report(failure);
        }
        Runnable handler = onClosed;
        if (handler != null) {
            handler.run();
        }
    }

    void report(Exception failure) {
        if (logger != null) {
            logger.log(failure.toString(), LogLevel.Critical);
        }
        ErrorCallback handler = onError;
        if (handler != null) {
            handler.onError(failure);
        }
    }

    /** Sends one invocation frame; the future fails when the connection is not connected. */
    SignalRFuture<Void> send(final String method, final Object[] args) {
        final SignalRFuture<Void> future = new SignalRFuture<Void>();
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (state != ConnectionState.Connected) {
                        throw new IOException("Not connected: " + method);
                    }
                    StringBuilder frame = new StringBuilder(method);
                    for (Object arg : args) {
                        frame.append(' ').append(URLEncoder.encode(String.valueOf(arg), "UTF-8"));
                    }
                    out.write(frame.append('\n').toString());
                    out.flush();
                    future.setResult(null);
                } catch (IOException e) {
                    future.triggerError(e);
                }
            }
        });
        return future;
    }
}
