package platform;

public enum IconBrightness {
    DARK("Brightness.dark"),
    LIGHT("Brightness.light");

    public final String value;

    IconBrightness(String value) {
        this.value = value;
    }

    public static IconBrightness fromValue(String value) {
        for (IconBrightness brightness : values()) {
            if (brightness.value.equals(value)) {
                return brightness;
            }
        }
        throw new IllegalArgumentException("Unknown icon brightness: " + value);
    }
}
