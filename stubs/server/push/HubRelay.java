/*
 * Stand-in for the push host (https://push.example) and its SignalR hub MsgBusHub, which can't be had: a small relay
 * on a TCP socket that speaks the line protocol of the SignalR client stand-in (stubs/java/microsoft/aspnet/signalr):
 * one frame a line, "<method> <argument>...", each argument URL-encoded in UTF-8.
 *   Join(userId)                    registers the connection under the user id
 *   Notify(json), SendMessage(json) deliver "receive"(json) to the connections of the user that json's "mstoid" names
 *   BroadAction(json)               delivers "broadAction"(json) to every connection (the host's message to all)
 * Run alone:  java -cp target/test-classes push.HubRelay 8081   (then start the app with -Dwearaday.push.base=<url>)
 * In tests:   String base = HubRelay.start();   (a free loopback port; one relay per JVM)
 */
package push;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HubRelay {

    static final Pattern ADDRESSEE = Pattern.compile("\"mstoid\"\\s*:\\s*\"?([^\",}\\s]*)");
    static HubRelay running;

    final ServerSocket server;
    /** Each open connection, with the user id it joined as ("" before Join). */
    final Map<Socket, String> users = new ConcurrentHashMap<>();

    HubRelay(ServerSocket server) {
        this.server = server;
        new Thread(new Runnable() {
            @Override
            public void run() {
                accept();
            }
        }, "hub-relay").start();
    }

    void accept() {
        while (!server.isClosed()) {
            try {
                final Socket client = server.accept();
                users.put(client, "");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(client);
                    }
                }, "hub-relay-client").start();
            } catch (IOException e) {
                // the server socket closed
            }
        }
    }

    void serve(Socket client) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                String[] frame = line.split(" ", -1);
                handle(client, frame[0], frame.length > 1 ? URLDecoder.decode(frame[1], "UTF-8") : "");
            }
        } catch (IOException e) {
            // the connection dropped
        }
        users.remove(client);
        close(client);
    }

    void handle(Socket client, String method, String argument) throws IOException {
        if (method.equalsIgnoreCase("Join")) {
            users.put(client, argument);
        } else if (method.equalsIgnoreCase("Notify") || method.equalsIgnoreCase("SendMessage")) {
            Matcher addressee = ADDRESSEE.matcher(argument);
            if (addressee.find()) {
                deliver(addressee.group(1), "receive", argument);
            }
        } else if (method.equalsIgnoreCase("BroadAction")) {
            deliver(null, "broadAction", argument);
        }
    }

    /** Sends the event to every connection of the user, or to all when userId is null. */
    void deliver(String userId, String event, String argument) throws IOException {
        byte[] frame = (event + " " + URLEncoder.encode(argument, "UTF-8") + "\n").getBytes(StandardCharsets.UTF_8);
        for (Map.Entry<Socket, String> user : users.entrySet()) {
            if (userId == null || userId.equals(user.getValue())) {
                Socket socket = user.getKey();
                synchronized (socket) {
                    try {
                        socket.getOutputStream().write(frame);
                    } catch (IOException e) {
                        close(socket);
                    }
                }
            }
        }
    }

    static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Starts the relay on a free loopback port once per JVM and returns its base URL.
     */
    public static synchronized String start() throws IOException {
        if (running == null) {
            running = new HubRelay(new ServerSocket(0, 50, InetAddress.getLoopbackAddress()));
        }
        return "http://" + running.server.getInetAddress().getHostAddress() + ":" + running.server.getLocalPort();
    }

    /** Drops the connections of the user, as when the host goes away for a while. */
    public static void drop(String userId) {
        for (Map.Entry<Socket, String> user : running.users.entrySet()) {
            if (userId.equals(user.getValue())) {
                close(user.getKey());
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        new HubRelay(new ServerSocket(port));
        System.out.println("Hub relay listening on port " + port);
    }
}
