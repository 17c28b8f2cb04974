package app.bridge;

import androidx.camera.core.impl.c;

public interface f {
    void a(c option);
}
