// Stand-in for the camera library's capture config.
package androidx.camera.core.impl;

public class m0_2 {
}
