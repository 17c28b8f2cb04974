package layout;

import functions.LayoutConsumer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import jvm.Callback;

// Serves a java.util.function.Consumer proxy: accept(value) passes the value, cast to the
// callback's class, to the consumer; the Object methods answer for the proxy itself.
public final class ConsumerProxy implements InvocationHandler {
    public final Callback callback;
    public final LayoutConsumer consumer;

    public ConsumerProxy(Callback callback, LayoutConsumer consumer) {
        this.callback = callback;
        this.consumer = consumer;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "accept":
                this.consumer.accept(this.callback.cast(args[0]));
                return null;
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return this.consumer.toString();
            default:
                throw new UnsupportedOperationException(method.getName());
        }
    }
}
