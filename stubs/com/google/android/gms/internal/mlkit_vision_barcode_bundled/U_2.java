// Stand-in for the bundled barcode library's protobuf output stream (tag sizes).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public class U_2 {
    // Varint size of the tag (field number past the three wire-type bits): one byte per 7 bits.
    public static int z(int fieldNumber) {
        return (31 - Integer.numberOfLeadingZeros(fieldNumber << 3)) / 7 + 1;
    }
}
