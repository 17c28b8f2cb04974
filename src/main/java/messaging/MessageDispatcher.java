package messaging;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class MessageDispatcher {
    public static final MessageDispatcher INSTANCE = new MessageDispatcher();

    public static String dispatch(ByteBuffer message) {
        return StandardCharsets.UTF_8.decode(message).toString();
    }
}
