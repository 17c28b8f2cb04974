// Stand-in for the measurement SDK's interpreter value.
package com.google.android.gms.internal.measurement;

public class n_2 {
    public static final n_2 O = new n_2("true");
    public static final n_2 P = new n_2("false");

    public final String text;

    public n_2(String text) {
        this.text = text;
    }

    public String a() {
        return text;
    }
}
