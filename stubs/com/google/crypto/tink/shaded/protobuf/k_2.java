// Stand-in for Tink's shaded protobuf output stream (tag sizes).
package com.google.crypto.tink.shaded.protobuf;

public class k_2 {
    // Varint size of the tag (field number past the three wire-type bits): one byte per 7 bits.
    public static int u(int fieldNumber) {
        return (31 - Integer.numberOfLeadingZeros(fieldNumber << 3)) / 7 + 1;
    }
}
