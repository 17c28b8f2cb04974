/*
 * A State subtype that adds nothing; it only passes its rank to State.
 */
package states;

public final class ActiveState extends State {
    public ActiveState(int rank) {
        super(rank);
    }
}
