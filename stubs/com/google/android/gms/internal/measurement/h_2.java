// Stand-in for the measurement SDK's interpreter callable value.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

public abstract class h_2 extends n_2 {
    public h_2(String name) {
        super(name);
    }

    public abstract n_2 e(B2.b_2 context, ArrayList args);
}
