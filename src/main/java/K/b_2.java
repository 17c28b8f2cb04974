package K;

/**
 * An immutable pair of an a_2 and a c; neither is checked for null.
 */
public final class b_2 {
    public final a_2 a;
    public final c b;

    // x is unused: the caller always passes null.
    public b_2(a_2 a, c b, Object x) {
        this.a = a;
        this.b = b;
    }
}
