// Stand-in for the Google Mobile Ads SDK's paid-event listener (not served).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    /** Called when the ad is shown (full-screen) or its impression is recorded (native). */
    void onPaidEvent(AdValue value);
}
