// Stand-in for a Google Mobile Ads SDK internal interface (not served): supplies a value.
package com.google.android.gms.internal.ads;

public interface ek0 {
    Object zza_5();
}
