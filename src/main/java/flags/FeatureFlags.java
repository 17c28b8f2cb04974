package flags;

public final class FeatureFlags {
    public static void ensureLoaded() {
    }
}
