/*
 * Holds one volatile value that can be swapped atomically through a shared field updater.
 */
package atomic;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicStateHolder {
    /**
     * The updater finds the field by the name "value", so renaming it makes class loading fail;
     * compareAndSet compares references with ==, not equals.
     */
    public static final AtomicReferenceFieldUpdater UPDATER = AtomicReferenceFieldUpdater.newUpdater(AtomicStateHolder.class, Object.class, "value");

    // Holds markers.Sentinels.NULL_SENTINEL in place of null.
    public volatile Object value;

    public AtomicStateHolder(Object initial) {
        this.value = initial;
    }

    public boolean compareAndSet(Object expected, Object update) {
        return UPDATER.compareAndSet(this, expected, update);
    }
}
