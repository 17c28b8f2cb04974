// Stand-in for one of the camera library's capture states.
package androidx.camera.core.impl;

public enum m_2 {
    UNKNOWN
}
