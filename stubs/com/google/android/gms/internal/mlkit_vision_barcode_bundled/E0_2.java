// Stand-in for the bundled barcode library's message type.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public class E0_2 {
}
