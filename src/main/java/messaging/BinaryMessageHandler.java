package messaging;

import channels.BinaryHandler;

import java.nio.ByteBuffer;

public interface BinaryMessageHandler extends BinaryHandler {
    void handleMessage(ByteBuffer message, BinaryReply reply);

    @Override
    default void onMessageReceived(ByteBuffer message, BinaryReply reply) {
        handleMessage(message, reply);
    }
}
