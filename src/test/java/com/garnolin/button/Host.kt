package com.garnolin.button

import android.app.Activity
import android.os.Looper
import com.garnolin.button.comb9bmon.App9b
import com.github.shadowsocks.bg.VpnService
import core.GuideConfig
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import java.time.Duration

/**
 * The host's part of a run under Robolectric, which starts no activity or service by itself: the
 * ones the app asked for are created here, and the main looper's clock is moved on.
 */
object Host {
    val app get() = RuntimeEnvironment.getApplication() as App9b

    fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Creates the app's own activity that [from] started last, or null when it started none. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(from: Activity): T? {
        val intent = shadowOf(from).nextStartedActivity ?: return null
        val name = intent.component?.className ?: return null
        return Robolectric.buildActivity(Class.forName(name) as Class<T>, intent).setup().get()
    }

    /** Creates and starts the VPN service the app asked for. */
    fun runService() {
        val intent = shadowOf(app).nextStartedService ?: return
        Robolectric.buildService(VpnService::class.java, intent).create().startCommand(0, 1)
    }

    /** The home screen with the VPN permission granted and the one-time guide spent. */
    fun home(): MainActivity {
        GuideConfig.flag = false
        ShadowVpnService.setPrepareResult(null)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }
}
