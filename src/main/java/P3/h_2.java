/*
 * Shared single instance of the standard binary call codec for this package.
 */
package P3;

import channels.StandardCallCodec;

public class h_2 extends StandardCallCodec {
    public static final h_2 d = new h_2();
}
