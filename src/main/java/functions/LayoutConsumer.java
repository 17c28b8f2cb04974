package functions;

public interface LayoutConsumer {
    void accept(Object layoutInfo);
}
