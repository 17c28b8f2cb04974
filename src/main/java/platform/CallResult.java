package platform;

import app.bridge.Dispatcher;

import calls.Result;

import channels.MethodCodec;

import messaging.BinaryReply;

import support.MessageChannel;

/**
 * Kind 1 answers a call that came in on the channel held in the dispatcher's state, with that channel's codec.
 */
public final class CallResult implements Result {
    public final int kind;
    public final Dispatcher dispatcher;
    public final BinaryReply reply;

    public CallResult(int kind, Dispatcher dispatcher, BinaryReply reply) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.reply = reply;
    }

    private MethodCodec codec() {
        return (MethodCodec) ((MessageChannel) dispatcher.state).codec;
    }

    @Override
    public void success(Object result) {
        reply.reply(codec().encodeSuccessEnvelope(result));
    }

    @Override
    public void error(String code, String message, Object details) {
        reply.reply(codec().encodeErrorEnvelope(code, message, details));
    }

    @Override
    public void notImplemented() {
        reply.reply(null);
    }
}
