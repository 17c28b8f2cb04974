// Stand-in for one of the camera library's capture states.
package androidx.camera.core.impl;

public enum k_2 {
    UNKNOWN
}
