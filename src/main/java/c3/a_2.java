package c3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import queues.TaskQueue;

// A background task queue: one thread each, running its tasks in order.
public final class a_2 implements TaskQueue {
    /**
     * Tasks run one at a time, in dispatch order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void dispatch(Runnable task) {
        executor.execute(task);
    }
}
