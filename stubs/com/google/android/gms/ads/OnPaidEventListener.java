// Stand-in for the Google Mobile Ads SDK's paid-event listener (not served).
package com.google.android.gms.ads;

import k5.g_2;

public interface OnPaidEventListener {
    /** Called when the ad is shown (full-screen) or its impression is recorded (native). */
    void onPaidEvent(g_2 value);
}
