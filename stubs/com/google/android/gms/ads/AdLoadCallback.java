// Stand-in for the Google Mobile Ads SDK's load callback (not served): told on the main looper.
package com.google.android.gms.ads;

public interface AdLoadCallback<T> {
    void onAdLoaded(T ad);

    void onAdFailedToLoad(String error);
}
