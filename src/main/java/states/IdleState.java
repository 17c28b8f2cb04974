/*
 * A State subtype that adds nothing; it only passes its rank to State.
 */
package states;

public final class IdleState extends State {
    public IdleState(int rank) {
        super(rank);
    }
}
