/*
 * Final class with no members or state of its own.
 */
package common;

public final class StateStore {
}
