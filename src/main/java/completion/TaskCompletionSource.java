/*
 * Completes a CompletableFuture once; the first completion or cancel wins and later calls change
 * nothing.
 */
package completion;

import java.util.concurrent.CompletableFuture;

public final class TaskCompletionSource {
    public final CompletableFuture future = new CompletableFuture();

    /**
     * Chosen by static type: an Exception argument fails the future instead of becoming its value.
     */
    public void complete(Exception exception) {
        this.future.completeExceptionally(exception);
    }

    public void complete(Object value) {
        this.future.complete(value);
    }

    public void cancel(Object cause) {
        this.future.cancel(false);
    }
}
