package app.bridge2;

import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Map;

// Tracks which keys are down; it never handles an event itself.
public final class KeyStateResponder implements KeyResponder {
    // Physical key (scan code) to logical key (key code).
    public final Map pressedKeys = new HashMap();

    @Override
    public void handleKeyEvent(KeyEvent event, KeyEventCallback callback) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Keys are boxed as Long, so lookups must use long values; a repeated ACTION_DOWN
            // overwrites the entry.
            this.pressedKeys.put((long) event.getScanCode(), (long) event.getKeyCode());
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            // Removing a key that was never recorded as down does nothing.
            this.pressedKeys.remove((long) event.getScanCode());
        }
        // Always answers false, so the other responders and the fallback still decide.
        callback.onResult(false);
    }
}
