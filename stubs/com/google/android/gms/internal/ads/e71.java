// Stand-in for a Google Mobile Ads SDK internal interface (not served); StackTraceTrimmer needs no member of it.
package com.google.android.gms.internal.ads;

public interface e71 {
}
