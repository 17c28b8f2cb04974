package errors;

public class ChannelException extends RuntimeException {
    public ChannelException(String message) {
        super(message);
    }
}
