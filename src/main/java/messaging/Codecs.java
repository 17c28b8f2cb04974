package messaging;

import channels.JsonCallCodec;

public final class Codecs {
    public static final JsonCallCodec DEFAULT = JsonCallCodec.INSTANCE;
}
