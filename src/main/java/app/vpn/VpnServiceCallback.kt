/*
 * Turns every Shadowsocks connection event into a BaseService.State and passes it to one
 * replaceable stateListener. A disconnect reports Idle, a dead binder causes a disconnect and then
 * a reconnect with this same callback, and traffic events are ignored.
 */
package app.vpn

import android.content.Context
import android.os.RemoteException
import android.util.Log
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats

class VpnServiceCallback(val context: Context) : ShadowsocksConnection.Callback {
    val serviceManager = ShadowsocksConnection(true)
    /**
     * The default does nothing, so events that arrive before a listener is set are dropped.
     */
    var stateListener: (BaseService.State) -> Unit = {}

    override fun onServiceDisconnected() {
        stateListener(BaseService.State.Idle)
    }

    override fun onBinderDied() {
        // Drops the dead binding before binding again.
        serviceManager.disconnect(context)
        serviceManager.connect(context, this)
    }

    override fun stateChanged(state: BaseService.State, profile: String?, msg: String?) {
        Log.i("stateChanged", "stateChanged -->$state -->$profile -->$msg")
        stateListener(state)
    }

    override fun onServiceConnected(service: IShadowsocksService) {
        try {
            // The service reports its state as an int, used here as an index into the enum's
            // values; if the remote call fails, Idle is reported instead.
            stateListener(BaseService.State.values()[service.state])
        } catch (e: RemoteException) {
            stateListener(BaseService.State.Idle)
        }
    }

    override fun trafficPersisted(bytes: Long) {
    }

    override fun trafficUpdated(txRate: Long, trafficStats: TrafficStats) {
    }
}
