// Stand-in for the Google Mobile Ads SDK's main-thread handler holder (not served).
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public final class s50 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
