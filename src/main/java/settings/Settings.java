/*
 * Holds a settings expiry value as a long, fixed at construction.
 */
package settings;

public final class Settings {
    public final long expiresAt;

    public Settings(long expiresAt) {
        this.expiresAt = expiresAt;
    }
}
