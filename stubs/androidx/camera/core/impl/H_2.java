// Stand-in for the camera library's config holding the target option.
package androidx.camera.core.impl;

public interface H_2 {
    c o = new c("H_2.o");
}
