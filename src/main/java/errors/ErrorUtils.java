package errors;

import java.util.concurrent.ExecutionException;

public final class ErrorUtils {
    // A task failure wrapped in ExecutionException is reported as its cause.
    public static Exception toApiException(Exception exception) {
        if (exception instanceof ExecutionException && exception.getCause() instanceof Exception) {
            return (Exception) exception.getCause();
        }
        return exception;
    }
}
