// Stand-in for the Google Mobile Ads SDK's inlined copy of Kotlin's null checks (not served).
package com.google.android.gms.internal.ads;

import kotlin.jvm.internal.Intrinsics;

public final class zi {
    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void m(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }
}
