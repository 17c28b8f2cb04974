/*
 * Called with a Task once that task has finished.
 */
package tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
