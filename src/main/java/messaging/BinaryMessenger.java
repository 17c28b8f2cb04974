package messaging;

import channels.Messenger;

public interface BinaryMessenger extends Messenger {
}
