/*
 * A subtype of Task that adds no members and only narrows the type.
 */
package tasks;

public interface PendingTask extends Task {
}
