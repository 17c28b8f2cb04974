/*
 * A plain mutable Task whose result, exception and flags are public fields with no locking of
 * their own; callers that share it must synchronise on it.
 */
package tasks;

public final class TaskImpl implements PendingTask {
    public Object result;
    public Exception exception;
    public boolean complete;
    public boolean cancelled;

    /**
     * Marks the task complete together with its result; exception and cancelled are left
     * unchanged.
     */
    public void setResult(Object result) {
        this.result = result;
        this.complete = true;
    }

    @Override
    public Exception getException() {
        return this.exception;
    }

    @Override
    public Object getResult() {
        return this.result;
    }
}
