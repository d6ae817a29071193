// Stand-in for the Google Mobile Ads SDK's ad format enum (not served): the two formats the stand-in loads.
package com.google.android.gms.ads;

public enum AdFormat {
    INTERSTITIAL,
    NATIVE
}
