package messaging;

import java.nio.ByteBuffer;

public interface BinaryReply {
    // A null reply means nothing answered (no handler, or not implemented).
    void reply(ByteBuffer reply);
}
