package app.remote;

import android.os.Bundle;

import com.garnolin.button.comb9bmon.App9b;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class Analytics {

    public static final Analytics instance = new Analytics();

    public final void logEvent(String event, Bundle bundle) {
        Intrinsics.checkNotNullParameter(event, "eventName");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        FirebaseAnalytics.getInstance(App9b.getMApp()).logEvent(event, bundle);
    }

    /**
     * Only bit 2 of mask is checked. Set means an empty Bundle is passed, clear means the given
     * bundle.
     */
    public static void logEventDefault(Analytics analytics, String event, Bundle bundle, int mask) {
        analytics.logEvent(event, (mask & 2) != 0 ? new Bundle() : bundle);
    }
}
