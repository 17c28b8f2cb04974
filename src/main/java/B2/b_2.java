package B2;

import support.MessageChannel;

public class b_2 extends MessageChannel {
    // The interpreter's evaluator, when this channel serves as an interpreter context.
    public Object V;

    public b_2(K3.f messenger, String name, Object codec, c3.a_2 queue, int kind) {
        super(messenger, name, codec, queue, kind);
    }

    /**
     * Has exactly the effect of setHandler(handler).
     */
    public void y(Object handler) {
        setHandler(handler);
    }
}
