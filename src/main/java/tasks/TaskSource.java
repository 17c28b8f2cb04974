package tasks;

public final class TaskSource {
    public final TaskImpl task = new TaskImpl();

    // Only the first result is kept; a later one is refused.
    public boolean trySetResult(Object result) {
        // Locking on the task makes the completion check and the set a single step across threads.
        synchronized (this.task) {
            if (this.task.complete) {
                return false;
            }
            this.task.setResult(result);
            return true;
        }
    }
}
