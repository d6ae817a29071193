// Stand-in for the Google Mobile Ads SDK's native ad (not served; no network): the assets a native ad view shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class NativeAd {
    private final String adUnitId;
    private OnPaidEventListener onPaidEventListener;

    private NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Answers on the main looper: an ad for a non-empty unit id, else a failure. */
    public static void load(Context context, String adUnitId, AdLoadCallback<NativeAd> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad("No ad unit id");
            } else {
                callback.onAdLoaded(new NativeAd(adUnitId));
            }
        });
    }

    public String getHeadline() {
        return "Sponsored";
    }

    public String getBody() {
        return "Ad unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Learn more";
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    void recordImpression() {
        if (onPaidEventListener != null) {
            // No auction here: the value is reported with UNKNOWN precision and no revenue.
            onPaidEventListener.onPaidEvent(new AdValue(0, "USD", 0L));
        }
    }
}
