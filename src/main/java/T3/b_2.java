/*
 * Shared single instance of the standard binary call codec for this package.
 */
package T3;

import channels.StandardCallCodec;

public class b_2 extends StandardCallCodec {
    public static final b_2 e = new b_2();
}
