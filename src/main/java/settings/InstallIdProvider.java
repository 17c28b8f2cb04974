/*
 * Holds one instance identifier string, fixed at construction and read through a public field.
 */
package settings;

public final class InstallIdProvider {
    public final String instanceId;

    public InstallIdProvider(String instanceId) {
        this.instanceId = instanceId;
    }
}
