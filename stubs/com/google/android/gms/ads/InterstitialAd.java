// Stand-in for the Google Mobile Ads SDK's full-screen (interstitial) ad (not served; no network).
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    /** The ad whose AdActivity is up (one full-screen ad at a time). */
    static InterstitialAd showing;

    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    private InterstitialAd() {
    }

    /** Answers on the main looper: an ad for a non-empty unit id, else a failure. */
    public static void load(Context context, String adUnitId, AdLoadCallback<InterstitialAd> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad("No ad unit id");
            } else {
                callback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    /** Starts AdActivity, which shows this ad until it finishes. */
    public void show(Activity activity) {
        showing = this;
        activity.startActivity(new Intent(activity, AdActivity.class));
    }

    void onShown() {
        if (onPaidEventListener != null) {
            // No auction here: the value is reported with UNKNOWN precision and no revenue.
            onPaidEventListener.onPaidEvent(new AdValue(0, "USD", 0L));
        }
    }

    void onDismissed() {
        if (showing == this) {
            showing = null;
        }
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
