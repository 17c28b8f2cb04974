package measurement;

public final class MeasurementFlags {
    public static final MeasurementFlags classifyTriggerErrors = new MeasurementFlags(Boolean.TRUE);
    public static final MeasurementFlags maxRetryDelaySeconds = new MeasurementFlags(32);

    public Object value;

    public MeasurementFlags(Object value) {
        this.value = value;
    }

    public Object get(String appId) {
        return value;
    }
}
