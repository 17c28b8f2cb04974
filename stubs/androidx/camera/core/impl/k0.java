// Stand-in for the camera library's use-case config, a bundle that holds itself.
package androidx.camera.core.impl;

public final class k0 extends P_2 implements V_2 {
    public static final c I = new c("k0.I");
    public static final c D = new c("k0.D");
    public static final c G = new c("k0.G");
    public static final c H = new c("k0.H");

    public k0() {
        super(null);
    }

    @Override
    public A_2 U() {
        return this;
    }
}
