package errors;

// A codec met bytes it cannot read.
public class CodecException extends IllegalArgumentException {
    public CodecException(String message) {
        super(message);
    }
}
