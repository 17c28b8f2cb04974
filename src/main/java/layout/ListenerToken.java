package layout;

import java.lang.reflect.Method;

public final class ListenerToken {
    public final Method remove;
    public final Object tracker;
    public final Object proxy;

    public ListenerToken(Method remove, Object tracker, Object proxy) {
        this.remove = remove;
        this.tracker = tracker;
        this.proxy = proxy;
    }
}
