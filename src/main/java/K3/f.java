package K3;

import channels.Messenger;

/**
 * A Messenger that can also hand out background task queues.
 */
public interface f extends Messenger {
    // A new background task queue.
    c3.a_2 F();
}
