/*
 * After a 200 ms wait, retries inflating the home native ad every 200 ms while the activity is in
 * the foreground and the refresh flag is set, showing the first one that inflates and preloading
 * the next.
 */
package app.button

import app.ads2.AdUtils
import app.ads2.EmptyCallback
import com.garnolin.button.MainActivity
import com.garnolin.button.adb9b.SpaceButton
import com.garnolin.button.comb9bmon.App9b
import com.botton.rapid.connection.tool.R
import kotlinx.coroutines.delay

suspend fun MainActivity.RefreshNativeAdCoroutine() {
    delay(200L)
    if (!this.isForeground) return

    AdUtils.preloadAd(SpaceButton.HOME, EmptyCallback)

    while (App9b.refreshHomeAd) {
        if (!this.isForeground) break
        val nativeAd = AdUtils.inflateNativeAd(this.layoutInflater, R.layout.homeadlayout, SpaceButton.HOME)
        if (nativeAd == null) {
            delay(200L)
            continue
        }
        val container = this.binding.adContainer
        container.removeAllViews()
        container.addView(nativeAd)
        AdUtils.preloadAd(SpaceButton.HOME, EmptyCallback)
        // Clearing the flag stops later calls from replacing the shown ad until the flag is set
        // again.
        App9b.refreshHomeAd = false
        return
    }
}
