/*
 * Public class with no members, fields or constructors of its own.
 */
package G1;

public class a_2 {
}
