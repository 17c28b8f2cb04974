/*
 * Handles one decoded method call and reports its outcome through result.
 */
package channels;

import app.bridge.Dispatcher;

import platform.CallResult;

public interface CallHandler {
    void handleMethodCall(Dispatcher call, CallResult result);
}
