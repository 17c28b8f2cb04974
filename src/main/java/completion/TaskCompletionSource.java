package completion;

import java.util.concurrent.CompletableFuture;

public final class TaskCompletionSource {
    public final CompletableFuture future = new CompletableFuture();

    // A Throwable completes the future exceptionally; any other value is its result.
    public void complete(Object value) {
        if (value instanceof Throwable) {
            this.future.completeExceptionally((Throwable) value);
        } else {
            this.future.complete(value);
        }
    }

    public void cancel(Object cause) {
        this.future.cancel(false);
    }
}
