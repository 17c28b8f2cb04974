/*
 * Memberless settings object; callers share the single DEFAULT instance.
 */
package api;

public final class ClientSettings {
    public static final ClientSettings DEFAULT = new ClientSettings();
}
