package messaging;

import channels.JsonCallCodec;

public final class SystemCodecs {
    public static final JsonCallCodec DEFAULT = JsonCallCodec.INSTANCE;
}
