// Stand-in for the camera library's holder of a config.
package androidx.camera.core.impl;

public interface V_2 {
    A_2 U();
}
