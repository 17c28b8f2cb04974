/*
 * Delivers the answer to a received message back to its sender.
 */
package channels;

public interface MessageReply {
    void dispatchReply(Object reply);
}
