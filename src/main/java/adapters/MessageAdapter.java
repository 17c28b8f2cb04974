package adapters;

import app.bridge.Dispatcher;

import calls.Result;

import messaging.MethodCallHandler;

// Kind 8 serves the navigation channel: its calls need no work on this side, so each is answered success.
public final class MessageAdapter implements MethodCallHandler {
    public final int kind;

    public MessageAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public void onMethodCall(Dispatcher call, Result result) {
        // Every call gets a null success, whatever its method and whatever kind is.
        result.success(null);
    }
}
