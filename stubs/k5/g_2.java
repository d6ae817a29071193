// Stand-in for the Google Mobile Ads SDK's paid-event ad value (not served): precision, currency and value.
package k5;

public final class g_2 {
    /** Precision index: 0 UNKNOWN, 1 ESTIMATED, 2 PUBLISHER_PROVIDED, 3 PRECISE. */
    public final int a;
    /** ISO 4217 currency code of the value (PostAdValue posts it as "halifax"). */
    public final String b;
    /** The value in micros of the currency (PostAdValue posts it as "addle"). */
    public final long c;

    public g_2(int a, String b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
