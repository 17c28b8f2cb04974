/*
 * Takes a key event and reports through the callback whether it handled it.
 */
package app.bridge2;

import android.view.KeyEvent;

public interface KeyResponder {
    void handleKeyEvent(KeyEvent event, KeyEventCallback callback);
}
