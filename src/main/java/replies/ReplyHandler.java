/*
 * An empty final class with no fields or methods; it only names a type.
 */
package replies;

public final class ReplyHandler {
}
