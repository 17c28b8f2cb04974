/*
 * A State subtype that adds nothing; it only passes its rank to State.
 */
package states;

public final class TerminalState extends State {
    public TerminalState(int rank) {
        super(rank);
    }
}
