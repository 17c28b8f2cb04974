// Stand-in for one of the camera library's capture states.
package androidx.camera.core.impl;

public enum l_2 {
    UNKNOWN
}
