/*
 * A flag counts as enabled only when it yields Boolean.TRUE for appId; null gives false.
 */
package config;

import measurement.MeasurementFlags;

public final class Config {
    public boolean isEnabled(String appId, Object flag) {
        return Boolean.TRUE.equals(((MeasurementFlags) flag).get(appId));
    }
}
