package measurement;

import android.content.Context;

import config.Config;

import util.Clock;

// The measurement components of one app; a field left null is a component not created.
public final class MeasurementContext {
    public final String appId;
    public boolean enabled = true;
    public Config config = new Config();
    public DiagnosticLogger logger = new DiagnosticLogger("FA");
    public SessionPrefs prefs;
    public Clock clock = new Clock();
    public EventLogger eventLogger;
    public RetryTask tracker;

    public MeasurementContext(Context context, String appId) {
        this.appId = appId;
        prefs = new SessionPrefs(context.getSharedPreferences("measurement", Context.MODE_PRIVATE));
        eventLogger = new EventLogger(this);
        tracker = new RetryTask(eventLogger, this, 2);
    }

    public MeasurementContext identity() {
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public RetryTask getTracker() {
        return tracker;
    }

    public static void checkLogger(DiagnosticLogger logger) {
        check(logger);
    }

    public static void checkPrefs(SessionPrefs prefs) {
        check(prefs);
    }

    public static void requirePrefs(SessionPrefs prefs) {
        check(prefs);
    }

    public static void requireLogger(DiagnosticLogger logger) {
        check(logger);
    }

    public static void requireEventLogger(EventLogger eventLogger) {
        check(eventLogger);
    }

    private static void check(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
