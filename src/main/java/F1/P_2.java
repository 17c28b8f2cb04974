/*
 * Memberless interface; M_2 keeps one of these as its interceptor.
 */
package F1;

public interface P_2 {
}
