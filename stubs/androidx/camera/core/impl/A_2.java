// Stand-in for the camera library's config interface.
package androidx.camera.core.impl;

import java.util.Set;

public interface A_2 {
    Set<c> j();

    Object f0(c option, Object defaultValue);

    z_2 d0(c option);

    Object c(c option);

    boolean l(c option);

    void n(app.bridge.OptionCallback callback);

    Set<z_2> H(c option);

    Object z(c option, z_2 priority);
}
