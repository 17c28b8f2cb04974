// Stand-in for the camera library's mutable option bundle.
package androidx.camera.core.impl;

public class P_2 extends S_2 {
    P_2(A_2 config) {
        super(config);
    }

    public static P_2 d() {
        return new P_2(null);
    }

    public static P_2 e(A_2 config) {
        return new P_2(config);
    }

    // One value per priority: a second value at the same priority replaces the first.
    public void s(c option, z_2 priority, Object value) {
        put(option, priority, value);
    }
}
