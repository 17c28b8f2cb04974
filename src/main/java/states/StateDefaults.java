/*
 * Provides one shared State of rank 0 for use as a starting value.
 */
package states;

public final class StateDefaults {
    public static final State INITIAL = new State(0);
}
