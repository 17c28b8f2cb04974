package errors;

public final class ErrorUtils {
    public static Exception toApiException(Exception exception) {
        return exception;
    }
}
