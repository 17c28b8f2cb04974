// Stand-in for the camera library's config option.
package androidx.camera.core.impl;

public final class c {
    public final String id;

    public c(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c && id.equals(((c) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
