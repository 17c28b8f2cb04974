// Stand-in for the measurement SDK's remote service, as the client sees it once bound.
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.l0_2;

public interface AppMeasurementDynamiteService {
    void registerOnMeasurementEventListener(l0_2 listener) throws RemoteException;
}
