/*
 * Receives raw message bytes with a reply; may throw IO, codec or channel exceptions.
 */
package channels;

import errors.ChannelException;
import errors.CodecException;

import messaging.BinaryReply;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface BinaryHandler {
    void onMessageReceived(ByteBuffer message, BinaryReply reply) throws IOException, CodecException, ChannelException;
}
