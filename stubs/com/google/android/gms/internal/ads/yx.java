// Stand-in for the Google Mobile Ads SDK's mediation adapter creator (not served; the stand-in has no adapters).
package com.google.android.gms.internal.ads;

public final class yx {
}
