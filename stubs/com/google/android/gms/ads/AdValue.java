// Stand-in for the Google Mobile Ads SDK's paid-event ad value (not served): precision, currency and value.
package com.google.android.gms.ads;

public final class AdValue {
    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    /** 0 UNKNOWN, 1 ESTIMATED, 2 PUBLISHER_PROVIDED, 3 PRECISE. */
    public int getPrecisionType() {
        return precisionType;
    }

    /** ISO 4217 currency code of the value. */
    public String getCurrencyCode() {
        return currencyCode;
    }

    /** The value in micros of the currency. */
    public long getValueMicros() {
        return valueMicros;
    }
}
