package util;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    // A null closeable is skipped; a failure to close is only logged.
    public static void closeOrLog(Closeable closeable, String message) {
        if (closeable != null) {
            try {
                // Only IOException is caught; a runtime exception from close still propagates.
                closeable.close();
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }
}
