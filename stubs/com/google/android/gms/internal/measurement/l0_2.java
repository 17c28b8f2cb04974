// Stand-in for the measurement SDK's wrapper that carries an event listener to the remote service.
package com.google.android.gms.internal.measurement;

import events.OnEventListener;

public class l0_2 {
    public final OnEventListener a;

    public l0_2(OnEventListener listener) {
        this.a = listener;
    }
}
