// Stand-in for the camera library's config holding the two-part option.
package androidx.camera.core.impl;

public interface J_2 {
    c x = new c("J_2.x");
}
