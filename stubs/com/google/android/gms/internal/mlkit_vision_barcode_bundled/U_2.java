// Stand-in for the bundled barcode library's protobuf output stream (tag sizes), handing on to protobuf's own.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;

public class U_2 {
    public static int z(int fieldNumber) {
        return CodedOutputStream.computeTagSize(fieldNumber);
    }
}
