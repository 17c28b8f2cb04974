package measurement;

import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import app.bridge.Dispatcher;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Queue;

public final class EventLogger {
    // The MeasurementContext this logger belongs to.
    public Object runtime;
    public ServiceHost service = new ServiceHost();
    public int retryDelaySeconds = 1;
    public RetryTask retryTask;
    public boolean backgroundError;
    public boolean registeringTrigger;
    public final HashMap userProperties = new HashMap();
    // (name, params) of each logged event, in order.
    public final ArrayList events = new ArrayList();
    private final ArrayDeque triggers = new ArrayDeque();

    public EventLogger(Object runtime) {
        this.runtime = runtime;
    }

    public Queue pendingTriggers() {
        return triggers;
    }

    public void assertOnWorker() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Not allowed on the main thread");
        }
    }

    // One trigger is registered at a time; a callback that drops its trigger processes the queue again.
    public void processPendingTriggers() {
        assertOnWorker();
        if (registeringTrigger) {
            return;
        }
        UriTrigger next = (UriTrigger) triggers.poll();
        if (next != null) {
            registeringTrigger = true;
            service.registerTrigger(next, new Dispatcher(this, next));
        }
    }

    public void setUserProperty(long timestamp, Object value, String origin, String name) {
        userProperties.put(name, value);
    }

    public void logEvent(long timestamp, Bundle params, String origin, String name) {
        events.add(new Pair(name, params));
    }
}
