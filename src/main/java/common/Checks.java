/*
 * Throws IllegalStateException with the given message when ok is false.
 */
package common;

public final class Checks {
    public static void checkState(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }
}
