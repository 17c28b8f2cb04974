/*
 * Reply to one method call: a success value, an error, or not implemented.
 */
package calls;

public interface Result {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
