package support;

import app.bridge.Dispatcher;

import channels.MessageCodec;
import channels.MessageReply;
import channels.Messenger;

import queues.TaskQueue;

/**
 * Kind 4 is a method channel, kind 3 a basic message channel.
 */
public class MessageChannel {
    public final Messenger messenger;
    public final String name;
    public final Object codec;
    public final TaskQueue queue;
    /**
     * setHandler treats only the value 3 as a basic message channel; any other kind is served as a
     * method channel.
     */
    public final int kind;

    public MessageChannel(Messenger messenger, String name, Object codec, TaskQueue queue, int kind) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.queue = queue;
        this.kind = kind;
    }

    // Dispatcher kind 23 serves basic messages and kind 24 method calls; a null handler clears the channel.
    public void setHandler(Object handler) {
        messenger.setMessageHandler(name, handler == null ? null : new Dispatcher(kind == 3 ? 23 : 24, this, handler), queue);
    }

    public void send(Object message, MessageReply callback) {
        // The codec must implement MessageCodec; the constructor does not check, so a wrong one
        // fails here with ClassCastException.
        MessageCodec messageCodec = (MessageCodec) codec;
        // With no callback, no reply function is passed; otherwise the reply bytes are decoded
        // with the same codec before dispatchReply.
        messenger.send(name, messageCodec.encodeMessage(message), callback == null ? null : reply -> callback.dispatchReply(messageCodec.decodeMessage(reply)));
    }
}
