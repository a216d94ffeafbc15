/*
 * Stand-in for the old SignalR Java client (microsoft.aspnet.signalr.client), written from its callers: the result of
 * a start or an invocation, done once with a result or an error. Actions and error callbacks added after that run at
 * once, so callers may add them after the work has finished.
 */
package microsoft.aspnet.signalr.client;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SignalR client's future, this one does not implement java.util.concurrent.Future: it
 * has no get or cancel.
 */
public class SignalRFuture<V> {

    private boolean done;
    private V result;
    private Throwable error;
    private final List<Action<V>> actions = new ArrayList<Action<V>>();
    private final List<ErrorCallback> errorCallbacks = new ArrayList<ErrorCallback>();

    public void setResult(V value) {
        List<Action<V>> waiting;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            result = value;
            waiting = new ArrayList<Action<V>>(actions);
        }
        for (Action<V> action : waiting) {
            run(action);
        }
    }

    public void triggerError(Throwable throwable) {
        List<ErrorCallback> waiting;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            error = throwable;
            waiting = new ArrayList<ErrorCallback>(errorCallbacks);
        }
        for (ErrorCallback callback : waiting) {
            callback.onError(throwable);
        }
    }

    public synchronized boolean isDone() {
        return done;
    }

    public SignalRFuture<V> done(Action<V> action) {
        boolean now;
        synchronized (this) {
            actions.add(action);
            now = done && error == null;
        }
        if (now) {
            run(action);
        }
        return this;
    }

    public SignalRFuture<V> onError(ErrorCallback callback) {
        Throwable raised;
        synchronized (this) {
            errorCallbacks.add(callback);
            raised = error;
        }
        if (raised != null) {
            callback.onError(raised);
        }
        return this;
    }

    /** An action's exception goes to the error callbacks. */
    private void run(Action<V> action) {
        try {
            action.run(result);
        } catch (Exception e) {
            List<ErrorCallback> callbacks;
            synchronized (this) {
                callbacks = new ArrayList<ErrorCallback>(errorCallbacks);
            }
            for (ErrorCallback callback : callbacks) {
                callback.onError(e);
            }
        }
    }
}
