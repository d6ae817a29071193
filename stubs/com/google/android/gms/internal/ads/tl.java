// Stand-in for the Google Mobile Ads SDK's client singleton (not served): holds the flag reader.
package com.google.android.gms.internal.ads;

public final class tl {
    public static final tl d = new tl();

    public final kp c = new kp();
}
