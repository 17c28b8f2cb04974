/*
 * Memberless class; K.b_2 keeps one instance in its field b.
 */
package K;

public class c {
}
