// Stand-in for the engine's platform-views controller.
package io.flutter.plugin.platform;

import android.content.Context;
import android.util.SparseArray;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.HashMap;

/**
 * Holds a factory registry, context, bridge and sparse array.
 */
public class j_2 {
    public final Registry a = new Registry();
    public Context b;
    public FlutterJNI d;
    public final SparseArray g = new SparseArray();

    public j_2(Context context, FlutterJNI jni) {
        this.b = context;
        this.d = jni;
    }

    // View factories by view type.
    public static final class Registry {
        public final HashMap a = new HashMap();
    }
}
