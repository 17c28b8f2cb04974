/*
 * Exposes a single static constant, built once when the class loads.
 */
package E;

import androidx.camera.core.impl.c;

public final class k_2 {
    public static final c b = new c("E.k_2.b");
}
