/*
 * Shared single instance of the standard binary call codec for this package.
 */
package S3;

import channels.StandardCallCodec;

public class c extends StandardCallCodec {
    public static final c d = new c();
}
