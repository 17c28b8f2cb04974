// Stand-in for the measurement SDK's client, which binds the remote service.
package com.google.android.gms.internal.measurement;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayList;

public class o0_2 {
    // (OnEventListener, l0_2) pairs.
    public final ArrayList c = new ArrayList();
    // The bound remote service; null until bind.
    public volatile AppMeasurementDynamiteService f;
    private final ArrayList queued = new ArrayList();

    // Runs the task now when the service is bound, else once it binds.
    public void a(Runnable task) {
        synchronized (queued) {
            if (f == null) {
                queued.add(task);
                return;
            }
        }
        task.run();
    }

    public void bind(AppMeasurementDynamiteService service) {
        ArrayList tasks;
        synchronized (queued) {
            f = service;
            tasks = new ArrayList(queued);
            queued.clear();
        }
        for (Object task : tasks) {
            ((Runnable) task).run();
        }
    }
}
