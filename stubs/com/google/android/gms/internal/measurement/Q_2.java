// Stand-in for the measurement SDK's event listener type handed to the dynamite service.
package com.google.android.gms.internal.measurement;

public interface Q_2 {
}
