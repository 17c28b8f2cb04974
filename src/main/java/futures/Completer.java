package futures;

import java.util.concurrent.CompletableFuture;

public final class Completer {
    public final CompletableFuture future = new CompletableFuture();

    public boolean set(Object value) {
        return this.future.complete(value);
    }

    public boolean setException(Throwable error) {
        return this.future.completeExceptionally(error);
    }
}
