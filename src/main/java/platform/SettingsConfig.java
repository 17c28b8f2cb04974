package platform;

public final class SettingsConfig {
    public final int generation;

    public SettingsConfig(int generation) {
        this.generation = generation;
    }
}
