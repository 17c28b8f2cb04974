/*
 * call builds a map with keys method and args and passes it to send. send encodes the map with the
 * given codec, posts it on the messenger, and blocks the calling thread until the reply callback
 * runs or two seconds pass. Each decoded reply is wrapped in a one-element array, so a null reply
 * can be told apart from no reply at all.
 */
package app.bridge;

import channels.MessageCodec;
import channels.Messenger;

import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

// Sends on a messenger as the Dart side does and waits for the decoded reply.
public final class DartSide {
    public static final Object NO_REPLY = "no reply";

    public static Object send(Messenger messenger, String channel, Object codec, Object message) throws InterruptedException {
        MessageCodec messageCodec = (MessageCodec) codec;
        ArrayBlockingQueue<Object[]> replies = new ArrayBlockingQueue<>(1);
        // The reply callback decodes on the messenger's side and queues the value wrapped in an
        // array, because a queue cannot hold null itself.
        messenger.send(channel, messageCodec.encodeMessage(message), reply -> replies.add(new Object[]{messageCodec.decodeMessage(reply)}));
        // Waits at most two seconds; a reply that arrives later is not returned.
        Object[] reply = replies.poll(2, TimeUnit.SECONDS);
        // NO_REPLY marks a timeout; a decoded null comes back as null.
        return reply == null ? NO_REPLY : reply[0];
    }

    public static Object call(Messenger messenger, String channel, Object codec, String method, Object args) throws InterruptedException {
        HashMap call = new HashMap();
        call.put("method", method);
        call.put("args", args);
        return send(messenger, channel, codec, call);
    }
}
