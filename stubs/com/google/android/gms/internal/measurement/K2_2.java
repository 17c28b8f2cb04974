// Stand-in for the measurement library's message type.
package com.google.android.gms.internal.measurement;

public class K2_2 {
}
