// Stand-in for shadowsocks' service connection (not served): joins a callback to the in-process VPN service stand-in.
package com.github.shadowsocks.aidl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.bg.VpnService;

public final class ShadowsocksConnection {
    /** The connection's callback. */
    public interface Callback {
        /** The service disconnected. */
        void onServiceDisconnected();

        /** The service's binder died. */
        void onBinderDied();

        /** The service's state changed. */
        void stateChanged(BaseService.State state, String profileName, String msg);

        /** The service connected. */
        void onServiceConnected(IShadowsocksService service);

        /** Traffic was written to the profile. */
        void trafficPersisted(long bytes);

        /** New traffic figures. */
        void trafficUpdated(long txRate, TrafficStats stats);
    }

    // The stand-in service lives in this process, so its binder never dies and there is nothing to listen to.
    private final boolean listenForDeath;
    private Callback callback;
    private long bandwidthTimeout;

    public ShadowsocksConnection(boolean listenForDeath) {
        this.listenForDeath = listenForDeath;
    }

    /** Like a bound service, the callback hears of the connection only after this returns. */
    public void connect(Context context, Callback callback) {
        this.callback = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.callback != callback) {
                return;
            }
            VpnService.Link link = VpnService.link(context);
            link.addCallback(callback);
            callback.onServiceConnected(link.binder);
        });
    }

    public void disconnect(Context context) {
        if (callback != null) {
            VpnService.link(context).removeCallback(callback);
        }
        callback = null;
    }

    /** How often traffic would be reported; the stand-in moves no traffic, so it only keeps the value. */
    public void setBandwidthTimeout(long timeout) {
        bandwidthTimeout = timeout;
    }
}
