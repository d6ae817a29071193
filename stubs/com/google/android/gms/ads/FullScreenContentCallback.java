// Stand-in for the Google Mobile Ads SDK's full-screen content callback (not served).
package com.google.android.gms.ads;

public interface FullScreenContentCallback {
    /** Called once the ad's AdActivity has finished. */
    void onAdDismissedFullScreenContent();
}
