// Stand-in for the Google Mobile Ads SDK's init-complete hook of the init manager (not served).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public final class eo {
    private final fo manager;

    public eo(fo manager) {
        this.manager = manager;
    }

    /** Marks the SDK ready and tells each waiting listener once. */
    void a() {
        ArrayList<OnInitializationCompleteListener> waiting;
        synchronized (manager.b) {
            manager.d = false;
            manager.e = true;
            waiting = new ArrayList<>(manager.a);
            manager.a.clear();
        }
        for (OnInitializationCompleteListener listener : waiting) {
            listener.onAdsInitialized(manager.a());
        }
    }
}
