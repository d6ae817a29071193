// Stand-in for the Google Mobile Ads SDK's native ad view (not served): the root of a native ad layout.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Registers the ad shown in this view; its impression (and paid event) is recorded once. */
    public void setNativeAd(NativeAd ad) {
        if (nativeAd != ad) {
            nativeAd = ad;
            ad.recordImpression();
        }
    }
}
