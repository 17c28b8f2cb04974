package workers;

import java.util.concurrent.ExecutorService;

public final class WorkerPool {
    public final ExecutorService executor;
    // The pool's background lane; this pool has one executor, so it is the pool itself.
    public final WorkerPool background;

    /**
     * The executor is stored unchecked; work sent to either lane reaches this one executor.
     */
    public WorkerPool(ExecutorService executor) {
        this.executor = executor;
        this.background = this;
    }
}
