package channels;

import app.bridge.Dispatcher;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;

/**
 * A method call is the map {"method": name, "args": arguments}; a success envelope is [result] and an error envelope
 * is [code, message, details].
 */
public interface MethodCodec extends MessageCodec {
    Dispatcher decodeMethodCall(ByteBuffer message);

    /**
     * The result is wrapped in a one-element list, so null gives [null] and not an empty message.
     */
    default ByteBuffer encodeSuccessEnvelope(Object result) {
        return encodeMessage(Collections.singletonList(result));
    }

    // A handler that threw: the details carry its stack trace.
    default ByteBuffer encodeErrorEnvelope(String message, String stackTrace) {
        // This overload always uses the literal code "error".
        return encodeErrorEnvelope("error", message, stackTrace);
    }

    default ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        // details may be null; the list still has three elements.
        return encodeMessage(Arrays.asList(code, message, details));
    }
}
