package exceptions;

public final class UnreachableStateException extends IllegalStateException {
}
