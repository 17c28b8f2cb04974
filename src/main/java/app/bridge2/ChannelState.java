/*
 * Mutable holder for one value of any type, initially the constructor's.
 */
package app.bridge2;

public final class ChannelState {
    public Object value;

    public ChannelState(Object value) {
        this.value = value;
    }
}
