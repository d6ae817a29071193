// Stand-in for shadowsocks' service connection (not served): joins a callback to the in-process VPN service stand-in.
package h4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.bg.VpnService;

public final class c_2 {
    /** The connection's callback. */
    public interface a_2 {
        /** The service disconnected. */
        void a();

        /** The service's binder died. */
        void b();

        /** The service's state changed. */
        void c(BaseService.State state, String profileName, String msg);

        /** The service connected. */
        void d(h4.a_2 service);

        void S(long bytes);

        void g0(long txRate, d_2 stats);
    }

    // The stand-in service lives in this process, so its binder never dies and there is nothing to listen to.
    private final boolean listenForDeath;
    private a_2 callback;
    private long bandwidthTimeout;

    public c_2(boolean listenForDeath) {
        this.listenForDeath = listenForDeath;
    }

    /** Like a bound service, the callback hears of the connection only after this returns. */
    public void connect(Context context, a_2 callback) {
        this.callback = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.callback != callback) {
                return;
            }
            VpnService.Link link = VpnService.link(context);
            link.addCallback(callback);
            callback.d(link.binder);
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
