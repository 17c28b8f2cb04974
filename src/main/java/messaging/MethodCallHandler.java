package messaging;

import app.bridge.Dispatcher;

import calls.Result;

import channels.CallHandler;

import platform.CallResult;

public interface MethodCallHandler extends CallHandler {
    void onMethodCall(Dispatcher call, Result result);

    @Override
    default void handleMethodCall(Dispatcher call, CallResult result) {
        onMethodCall(call, result);
    }
}
