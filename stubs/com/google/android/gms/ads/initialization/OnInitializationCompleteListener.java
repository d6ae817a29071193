// Stand-in for the Google Mobile Ads SDK's init-complete listener (not served), with the method name the app uses.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onAdsInitialized(InitializationStatus status);
}
