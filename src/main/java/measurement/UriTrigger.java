package measurement;

// A trigger URI waiting to be registered, with the source it came from and when.
public final class UriTrigger {
    public final String uri;
    public final int source;
    public final long timestamp;

    public UriTrigger(String uri, int source, long timestamp) {
        this.uri = uri;
        this.source = source;
        this.timestamp = timestamp;
    }
}
