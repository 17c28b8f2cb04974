package app.bridge;

import androidx.camera.core.impl.c;

// Takes each option of a config in turn.
public interface OptionCallback {
    /**
     * Receives c keys, the same type as E.k_2.b.
     */
    void onOption(c option);
}
