package channels;

import messaging.BinaryReply;

import queues.TaskQueue;

import java.nio.ByteBuffer;

public interface Messenger {
    /**
     * message holds bytes already encoded for the named channel.
     */
    void send(String channel, ByteBuffer message, BinaryReply reply);

    // A null handler clears the channel; a null queue runs the handler at once on the sender's thread.
    void setMessageHandler(String channel, BinaryHandler handler, TaskQueue queue);
}
