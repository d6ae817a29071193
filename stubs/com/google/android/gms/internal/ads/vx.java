// Stand-in for the Google Mobile Ads SDK's application-context setup (not served).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class vx {
    public static vx b;

    /** Sets the SDK up for the app; the stand-in loads no ads over the network, so it keeps nothing. */
    public void a(Context context, String appId) {
    }
}
