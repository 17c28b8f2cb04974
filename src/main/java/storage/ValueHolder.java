/*
 * A mutable box for one Object reference, read and replaced through its public field.
 */
package storage;

public final class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
