/*
 * Base state carrying one integer rank, fixed at construction and read through a public field.
 */
package states;

public class State {
    public final int rank;

    public State(int rank) {
        this.rank = rank;
    }
}
