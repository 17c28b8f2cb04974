/*
 * Builds a TaskImpl and sets its result before returning it.
 */
package common;

import tasks.PendingTask;
import tasks.TaskImpl;

public final class TaskResults {
    public static PendingTask forResult(Object result) {
        TaskImpl task = new TaskImpl();
        task.setResult(result);
        return task;
    }
}
