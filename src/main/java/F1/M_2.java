/*
 * A field value pairing an int tag with its P_2 interceptor, both fixed at construction.
 */
package F1;

import common.ProtoFieldValue;

public final class M_2 extends ProtoFieldValue {
    public final int tag;
    public final P_2 interceptor;

    public M_2(int tag, P_2 interceptor) {
        this.tag = tag;
        this.interceptor = interceptor;
    }
}
