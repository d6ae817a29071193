/*
 * Holds nothing: the constructor takes an ad format and a custom-data bundle, then discards both.
 */
package app.ads;

import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.AdFormat;

public class AdRequestConfig {

    public AdRequestConfig(@RecentlyNonNull AdFormat adFormat, @RecentlyNonNull Bundle customData) {
    }

}
