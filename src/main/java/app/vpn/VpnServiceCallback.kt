package app.vpn

import android.content.Context
import android.os.RemoteException
import android.util.Log
import com.github.shadowsocks.bg.BaseService
import h4.a_2
import h4.c_2
import h4.d_2

class VpnServiceCallback(val context: Context) : c_2.a_2 {
    val serviceManager = c_2(true)
    /**
     * The default does nothing, so states are dropped until a listener is assigned.
     */
    var stateListener: (BaseService.State) -> Unit = {}

    override fun a() {
        stateListener(BaseService.State.Idle)
    }

    override fun b() {
        serviceManager.disconnect(context)
        serviceManager.connect(context, this)
    }

    override fun c(state: BaseService.State, profile: String?, msg: String?) {
        Log.i("stateChanged", "stateChanged -->$state -->$profile -->$msg")
        stateListener(state)
    }

    override fun d(service: a_2) {
        try {
            // service.state is used as an index into BaseService.State.values(); if the remote
            // call throws RemoteException, the listener gets Idle.
            stateListener(BaseService.State.values()[service.state])
        } catch (e: RemoteException) {
            stateListener(BaseService.State.Idle)
        }
    }

    override fun S(bytes: Long) {
    }

    override fun g0(txRate: Long, trafficStats: d_2) {
    }
}
