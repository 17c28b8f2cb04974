// Stand-in for the measurement SDK's task that registers an event listener with the bound service.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Log;

public class b0_2 implements Runnable {
    public final o0_2 a;
    public final l0_2 b;

    public b0_2(o0_2 client, l0_2 listener) {
        this.a = client;
        this.b = listener;
    }

    @Override
    public void run() {
        try {
            a.f.registerOnMeasurementEventListener(b);
        } catch (RemoteException | RuntimeException e) {
            Log.w("FA", "Failed to register event listener", e);
        }
    }
}
