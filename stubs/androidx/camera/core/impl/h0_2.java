// Stand-in for the camera library's capture tag bundle.
package androidx.camera.core.impl;

public class h0_2 {
}
