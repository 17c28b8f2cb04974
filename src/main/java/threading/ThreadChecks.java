/*
 * Fails through Checks.checkState unless the caller is on the thread running the main Looper.
 */
package threading;

import android.os.Looper;

import common.Checks;

public final class ThreadChecks {
    public static void checkMainThread() {
        Checks.checkState("Not in application's main thread", Looper.myLooper() == Looper.getMainLooper());
    }
}
