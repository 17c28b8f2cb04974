/*
 * Exposes the exception and the result of a finished computation.
 */
package tasks;

public interface Task {
    Exception getException();

    Object getResult();
}
