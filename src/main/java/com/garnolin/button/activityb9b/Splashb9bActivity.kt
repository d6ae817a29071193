/*
 * Splash screen that animates a progress bar for 10 seconds while it waits for remote config and
 * preloads ads, then shows the open ad or moves on. Both waits measure elapsed time from
 * startTime, which initView sets. Navigation happens through navigateToNext, or through closeAd
 * when the open ad is shown.
 */
package com.garnolin.button.activityb9b

import android.animation.ObjectAnimator
import android.content.Intent
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.ads2.AdUtils
import app.ads2.EmptyCallback
import app.remote.ConfigHolder
import app.server.closeAd
import core.GuideConfig
import com.garnolin.button.MainActivity
import com.garnolin.button.adb9b.SpaceButton
import com.garnolin.button.baseb9b.Baseb9bActivity
import com.garnolin.button.comb9bmon.App9b
import com.botton.rapid.connection.tool.R
import util.AppInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import databinding.SplashB9bBinding

class Splashb9bActivity: Baseb9bActivity<SplashB9bBinding>(R.layout.activity_splashb9b) {

    /**
     * Start of the splash timing, set in initView; the 4 s config wait and the 10 s ad window
     * count from it.
     */
    private var startTime = 0L

    /**
     * Runs linearly from 0 to 100 over 10 s, the same length as the ad window.
     */
    private val progressAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofInt(binding.progress, "progress", 0, 100)
            .apply {
                duration = 10000
                interpolator = LinearInterpolator()
            }
    }

    /**
     * Back presses do nothing here, so the splash cannot be skipped.
     */
    override fun onBackPressed() {
    }

    override fun initData() {
        App9b.splashShown = true
        lifecycleScope.launch {
            // Wait up to 4 seconds for the remote config
            while (!ConfigHolder.loaded && System.currentTimeMillis() - startTime < 4000) {
                delay(500)
            }
            // When the OPEN preload callback fires, another OPEN load is requested only while the
            // screen is resumed.
            AdUtils.preloadAd(SpaceButton.OPEN) {
                if (isResumed) {
                    AdUtils.preloadAd(SpaceButton.OPEN, EmptyCallback)
                }
            }
            AdUtils.preloadAd(SpaceButton.HOME, EmptyCallback)
            AdUtils.preloadAd(SpaceButton.RESULT, EmptyCallback)
            AdUtils.preloadAd(SpaceButton.CONNECTION, EmptyCallback)
            // If ads may not be shown, it waits 1 s and leaves without trying the open ad.
            if (!AppInfo.canShowAds(this@Splashb9bActivity)) {
                delay(1000)
                navigateToNext()
                return@launch
            }

            // Time at which the screen was first seen in the background, 0 while in the foreground
            var backgroundSince = 0L
            // Checks once a second, until 10 s after startTime, whether the ad can be shown; for
            // example, if the screen pauses at 3 s, it records 3000, sees gaps of 1000 and 2000
            // (not over 2000), and breaks at about 6 s.
            while (System.currentTimeMillis() - startTime < 10000) {
                if (isResumed) {
                    // Once shown, the ad's close callback runs closeAd, so navigateToNext is not
                    // called on this path.
                    if (AdUtils.showAd(this@Splashb9bActivity, SpaceButton.OPEN) { onOpenAdClosed() }) {
                        progressAnimator.end()
                        return@launch
                    }
                    backgroundSince = 0L
                } else if (backgroundSince == 0L) {
                    backgroundSince = System.currentTimeMillis()
                } else if (System.currentTimeMillis() - backgroundSince > 2000) {
                    break
                }
                delay(1000)
            }
            navigateToNext()
        }
    }

    override fun initView() {
        startTime = System.currentTimeMillis()
        binding.progress.post { progressAnimator.start() }
    }

    private fun onOpenAdClosed() {
        lifecycleScope.launch {
            closeAd()
        }
    }

    fun navigateToNext() {
        // end() jumps the bar to 100 before the screen closes.
        progressAnimator.end()
        // A start setting of "2" turns on GuideConfig.flag before leaving.
        if(GuideConfig.config.btn_pab_start == "2"){
            GuideConfig.flag = true
        }
        // MainActivity starts only when App9b.shouldOpenMain is true; the splash finishes either
        // way.
        if(App9b.shouldOpenMain) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }
}
