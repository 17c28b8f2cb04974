/*
 * Receives one decoded message and answers it through the given reply.
 */
package channels;

public interface MessageHandler {
    void onMessage(Object message, MessageReply reply);
}
