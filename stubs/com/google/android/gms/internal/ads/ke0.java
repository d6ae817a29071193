// Stand-in for the Google Mobile Ads SDK's initialization status (not served): whether the SDK had finished starting.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;

public final class ke0 implements InitializationStatus {
    private final boolean ready;

    public ke0(fo manager) {
        this.ready = manager.e;
    }

    @Override
    public String toString() {
        return ready ? "READY" : "NOT_READY";
    }
}
