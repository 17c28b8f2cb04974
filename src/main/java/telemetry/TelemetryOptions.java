/*
 * Carries one API name string, fixed at construction.
 */
package telemetry;

public final class TelemetryOptions {
    public final String apiName;

    public TelemetryOptions(String apiName) {
        this.apiName = apiName;
    }
}
