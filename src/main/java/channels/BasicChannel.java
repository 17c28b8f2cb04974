/*
 * A MessageChannel whose constructor takes the task queue as Object and casts it, so a non-queue
 * argument throws at construction while null passes; setMessageHandler forwards to setHandler.
 */
package channels;

import messaging.BinaryMessenger;

import queues.TaskQueue;

import support.MessageChannel;

public class BasicChannel extends MessageChannel {
    public BasicChannel(BinaryMessenger messenger, String name, Object codec, Object taskQueue, int kind) {
        super(messenger, name, codec, (TaskQueue) taskQueue, kind);
    }

    public void setMessageHandler(Object handler) {
        setHandler(handler);
    }
}
