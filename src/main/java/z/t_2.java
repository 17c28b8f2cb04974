/*
 * Exposes one shared t_2 instance through the static field c.
 */
package z;

public final class t_2 {
    public static final t_2 c = new t_2();
}
