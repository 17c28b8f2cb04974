package keys;

import android.view.KeyCharacterMap;

public final class CombiningCharacters {
    // The accent of the last dead key, 0 when none is pending; a key with no character keeps it.
    public int pendingAccent;

    public Character combine(int codePoint) {
        if ((codePoint & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            this.pendingAccent = codePoint & KeyCharacterMap.COMBINING_ACCENT_MASK;
            return (char) this.pendingAccent;
        }
        if (this.pendingAccent != 0 && codePoint != 0) {
            int combined = KeyCharacterMap.getDeadChar(this.pendingAccent, codePoint);
            this.pendingAccent = 0;
            if (combined != 0) {
                return (char) combined;
            }
        }
        return (char) codePoint;
    }
}
