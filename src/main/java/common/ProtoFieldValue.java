/*
 * Memberless abstract base class that field value types such as M_2 extend.
 */
package common;

public abstract class ProtoFieldValue {
}
