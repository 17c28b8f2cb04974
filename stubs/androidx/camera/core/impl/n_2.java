// Stand-in for the camera library's capture result.
package androidx.camera.core.impl;

import android.hardware.camera2.CaptureResult;

public interface n_2 {
    h0_2 a();

    long b();

    m_2 c();

    CaptureResult e();

    l_2 g();

    k_2 h();
}
