// Stand-in for the Google Mobile Ads SDK's feature flags (not served): the flags and their reader.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class kp {
    /** Whether SDK initialization is available (on). */
    public static final ep<Boolean> n3 = new ep<>("gads:init:enabled", true);

    /** Loads the flag overrides; the stand-in has none, so every flag keeps its default. */
    public static void c(Context context) {
    }

    public <T> T a(ep<T> flag) {
        return flag.b;
    }
}
