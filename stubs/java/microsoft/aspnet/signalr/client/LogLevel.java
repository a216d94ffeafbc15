/*
 * Stand-in for the old SignalR Java client (microsoft.aspnet.signalr.client), written from its callers: the level of
 * a log line (the stand-in logs only connection failures).
 */
package microsoft.aspnet.signalr.client;

public enum LogLevel {
    /**
     * The SignalR client also has Information and Verbose levels.
     */
    Critical
}
