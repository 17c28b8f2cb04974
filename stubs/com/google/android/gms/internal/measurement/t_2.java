// Stand-in for the measurement SDK's interpreter evaluator.
package com.google.android.gms.internal.measurement;

public interface t_2 {
    n_2 c(B2.b_2 context, n_2 value);
}
