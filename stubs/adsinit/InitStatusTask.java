// Stand-in for the Google Mobile Ads SDK's task that reports the init status to one listener (not served).
package adsinit;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.fo;

public final class InitStatusTask implements Runnable {
    private final fo manager;
    private final OnInitializationCompleteListener listener;

    public InitStatusTask(fo manager, OnInitializationCompleteListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAdsInitialized(manager.g);
    }
}
