/*
 * Stand-in for the old SignalR Java client (microsoft.aspnet.signalr.client), written from its callers: receives the
 * client's log lines.
 */
package microsoft.aspnet.signalr.client;

public interface Logger {
    void log(String message, LogLevel level);
}
