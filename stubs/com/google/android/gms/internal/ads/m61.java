// Stand-in for a Google Mobile Ads SDK internal listener (not served): takes an int value.
package com.google.android.gms.internal.ads;

public interface m61 {
    void x(int value);
}
