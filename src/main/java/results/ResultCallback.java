/*
 * Receives one outcome of some work: a result object through one method, or a Throwable through
 * the other.
 */
package results;

public interface ResultCallback {
    void onResult(Object result);

    void onError(Throwable error);
}
