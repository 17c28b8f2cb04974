/*
 * Memberless class; K.b_2 keeps one instance in its field a.
 */
package K;

public class a_2 {
}
