// Stand-in for the measurement SDK's interpreter operations.
package com.google.android.gms.internal.measurement;

public enum w_2 {
    ADD
}
