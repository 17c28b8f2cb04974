/*
 * Accepts Runnables to run; where and when they run is left to implementers.
 */
package queues;

public interface TaskQueue {
    void dispatch(Runnable task);
}
