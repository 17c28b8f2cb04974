// Stand-in for the measurement library's protobuf output stream (tag sizes).
package com.google.android.gms.internal.measurement;

public class c2_2 {
    // Varint size of the tag (field number past the three wire-type bits): one byte per 7 bits.
    public static int t(int fieldNumber) {
        return (31 - Integer.numberOfLeadingZeros(fieldNumber << 3)) / 7 + 1;
    }
}
