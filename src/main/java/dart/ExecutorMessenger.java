package dart;

import app.bridge2.MethodChannelHandler;

import messaging.EngineMessenger;

public class ExecutorMessenger extends EngineMessenger {
    /**
     * Registered in the constructor, so it is in place before any channel is bound.
     */
    public ExecutorMessenger() {
        // The isolate channel carries the engine isolate's service id as text; it is not answered.
        setMessageHandler("flutter/isolate", new MethodChannelHandler(0, this), null);
    }
}
