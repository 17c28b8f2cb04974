// Stand-in for the measurement SDK's interpreter method call node.
package com.google.android.gms.internal.measurement;

public class q_2 {
    public final String T;

    public q_2(String name) {
        this.T = name;
    }
}
