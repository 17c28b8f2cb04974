package measurement;

import callbacks.ResultCallback;

// Stand-in for the device's measurement service: it keeps the trigger handed to it and the callback.
public final class ServiceHost {
    public UriTrigger trigger;
    public ResultCallback callback;

    public void registerTrigger(UriTrigger trigger, ResultCallback callback) {
        this.trigger = trigger;
        this.callback = callback;
    }
}
