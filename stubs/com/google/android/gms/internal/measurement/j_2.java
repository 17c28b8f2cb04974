// Stand-in for the measurement SDK's interpreter scope: names bound to values.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;

public class j_2 {
    public final HashMap a = new HashMap();

    public boolean h(String name) {
        return a.containsKey(name);
    }

    public n_2 o(String name) {
        return (n_2) a.get(name);
    }
}
