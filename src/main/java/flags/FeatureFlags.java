package flags;

public final class FeatureFlags {
    public static volatile boolean loaded;

    public static void ensureLoaded() {
        loaded = true;
    }
}
