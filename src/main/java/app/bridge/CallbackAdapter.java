package app.bridge;

import app.bridge2.KeyEventCallback;

import channels.MessageReply;

import org.json.JSONObject;

/**
 * Kind 6 reads "handled" from the Dart side's JSON reply (no reply: not handled); kind 1 passes the answer on to
 * the caller's callback. Both hand it to the KeyEventCallback in target.
 */
public final class CallbackAdapter implements MessageReply, KeyEventCallback {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void dispatchReply(Object reply) {
        // Any non-null reply is cast to JSONObject; a missing "handled" key reads as false.
        onResult(reply != null && ((JSONObject) reply).optBoolean("handled"));
    }

    /**
     * Passes the answer on unchanged; target must be a KeyEventCallback or the cast throws
     * ClassCastException.
     */
    @Override
    public void onResult(boolean handled) {
        ((KeyEventCallback) target).onResult(handled);
    }
}
