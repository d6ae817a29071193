// Stand-in for the Google Mobile Ads SDK's internal video controller type (not served); no member is called.
package com.google.android.gms.internal.ads;

public interface un {
}
