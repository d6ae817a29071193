package app.vpn

import com.garnolin.button.comb9bmon.App9b
import com.github.shadowsocks.bg.BaseService

object ServiceStateObserver : (BaseService.State) -> Unit {
    override fun invoke(state: BaseService.State) {
        // Every state other than Stopped and Idle counts as active.
        App9b.isServiceActive = state != BaseService.State.Stopped && state != BaseService.State.Idle
    }
}
