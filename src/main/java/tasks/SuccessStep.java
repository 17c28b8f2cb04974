/*
 * Produces a PendingTask for a settings fetch from an executor, and may throw checked errors.
 */
package tasks;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public interface SuccessStep {
    PendingTask fetchSettings(Object executor) throws InterruptedException, ExecutionException, JSONException;
}
