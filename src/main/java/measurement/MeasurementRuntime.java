package measurement;

import android.os.Looper;

public final class MeasurementRuntime {
    public Object context;

    public MeasurementRuntime(Object context) {
        this.context = context;
    }

    public void checkInitialized() {
        if (context == null) {
            throw new IllegalStateException("Measurement is not initialized");
        }
    }

    public void checkNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Not allowed on the main thread");
        }
    }
}
