/*
 * Memberless interface with no methods, so any class can implement it.
 */
package F2;

public interface c {
}
