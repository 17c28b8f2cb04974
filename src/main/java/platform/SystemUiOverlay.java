package platform;

public enum SystemUiOverlay {
    TOP_OVERLAYS("SystemUiOverlay.top"),
    BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

    public final String value;

    SystemUiOverlay(String value) {
        this.value = value;
    }

    public static SystemUiOverlay fromValue(String value) {
        for (SystemUiOverlay overlay : values()) {
            if (overlay.value.equals(value)) {
                return overlay;
            }
        }
        throw new IllegalArgumentException("Unknown system UI overlay: " + value);
    }
}
