package markers;

import symbols.Sentinel;

public final class Sentinels {
    public static final Sentinel NULL_SENTINEL = new Sentinel("NULL");
}
