// Stand-in for the measurement library's protobuf output stream (tag sizes), handing on to protobuf's own.
package com.google.android.gms.internal.measurement;

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;

public class c2_2 {
    public static int t(int fieldNumber) {
        return CodedOutputStream.computeTagSize(fieldNumber);
    }
}
