package jvm;

// The class that values handed to a consumer are cast to.
public final class Callback {
    public final Class type;

    public Callback(Class type) {
        this.type = type;
    }

    public Object cast(Object value) {
        return this.type.cast(value);
    }
}
