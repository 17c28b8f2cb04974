package layout;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
import kotlin.reflect.KClasses;

// Serves a java.util.function.Consumer proxy: accept(value) passes the value, cast to
// valueClass, to the consumer; the Object methods answer for the proxy itself.
public final class ConsumerProxy implements InvocationHandler {
    public final KClass valueClass;
    public final Function1 consumer;

    public ConsumerProxy(KClass valueClass, Function1 consumer) {
        this.valueClass = valueClass;
        this.consumer = consumer;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "accept":
                this.consumer.invoke(KClasses.cast(this.valueClass, args[0]));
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
