/*
 * Receives whether a responder handled a key event.
 */
package app.bridge2;

public interface KeyEventCallback {
    void onResult(boolean handled);
}
