/*
 * Receives an asynchronous operation's outcome: a result on success, or an error.
 */
package callbacks;

public interface ResultCallback {
    void onComplete(Object result);

    void onFailure(Throwable error);
}
