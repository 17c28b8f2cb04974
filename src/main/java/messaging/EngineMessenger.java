package messaging;

import android.util.Log;

import channels.BinaryHandler;

import queues.TaskQueue;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes each message to the handler set for its channel, on that handler's task queue when one was given, else at
 * once on the sender's thread. A channel with no handler is answered null.
 */
public class EngineMessenger implements BinaryMessenger, K3.f {
    // channel -> {handler, queue}
    private final Map<String, Object[]> handlers = new ConcurrentHashMap<>();

    @Override
    public void setMessageHandler(String channel, BinaryHandler handler, TaskQueue queue) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, new Object[]{handler, queue});
        }
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryReply answer = reply != null ? reply : ignored -> { };
        Object[] entry = handlers.get(channel);
        if (entry == null) {
            answer.reply(null);
            return;
        }
        Runnable delivery = () -> {
            try {
                ((BinaryHandler) entry[0]).onMessageReceived(message, answer);
            } catch (Exception e) {
                Log.e("EngineMessenger", "Uncaught exception in the handler of " + channel, e);
                answer.reply(null);
            }
        };
        if (entry[1] == null) {
            delivery.run();
        } else {
            ((TaskQueue) entry[1]).dispatch(delivery);
        }
    }

    @Override
    public c3.a_2 F() {
        return new c3.a_2();
    }
}
