// Stand-in for the Google Mobile Ads SDK's feature flag (not served): a key and its default value.
package com.google.android.gms.internal.ads;

public final class ep<T> {
    public final String a;
    public final T b;

    public ep(String key, T defaultValue) {
        this.a = key;
        this.b = defaultValue;
    }
}
