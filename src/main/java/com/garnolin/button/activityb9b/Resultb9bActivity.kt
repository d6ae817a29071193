/*
 * Shows the result of a connect or disconnect with the connected country's flag. While
 * App9b.isConnected is true, a coroutine counts elapsed time upward each second from
 * App9b.connectTime. Otherwise the final duration appears in red with a disconnection message. On
 * every resume, until an ad has been placed, it polls AdUtils for a native ad and puts the ad in
 * adContainer.
 */
package com.garnolin.button.activityb9b

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads2.AdUtils
import app.ads2.EmptyCallback
import app.remote.FormatUtils
import app.server.ActivityClickListener
import com.garnolin.button.adb9b.SpaceButton
import com.garnolin.button.baseb9b.Baseb9bActivity
import com.garnolin.button.comb9bmon.App9b
import com.botton.rapid.connection.tool.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import databinding.ResultB9bBinding

class Resultb9bActivity: Baseb9bActivity<ResultB9bBinding>(R.layout.activity_resultb9b) {

    /**
     * Becomes true once a native ad view is in adContainer, so later resumes skip loading.
     */
    var adShown = false


    override fun initData() {
    }

    override fun initView() {
        binding.back.setOnClickListener(ActivityClickListener (this))
        binding.flag.setImageResource(FormatUtils.instance.getFlagResource(App9b.connectedCountry))
        // Whole seconds since App9b.connectTime; for example, 3,725,000 ms elapsed gives 3725.
        var connectionTime = (System.currentTimeMillis() - App9b.connectTime) / 1000
        val initialTime = connectionTime
        if(App9b.isConnected){
            // Live connection timer, ticking once per second
            lifecycleScope.launch {
                // The loop ends once the activity is finishing, and lifecycleScope also cancels it
                // at the delay when the activity is destroyed.
                while (!isFinishing) {
                    // 3725 s gives 3725/3600 = 01, (3725%3600)/60 = 02 and 3725%60 = 05, so the
                    // label reads 01:02:05.
                    val hours = "%02d".format(connectionTime / 3600)
                    val minutes = "%02d".format((connectionTime % 3600) / 60)
                    val seconds = "%02d".format(connectionTime % 60)
                    binding.time.text = "$hours:$minutes:$seconds"
                    delay(1000)
                    connectionTime += 1
                }
            }
        }else{
            binding.time.text = FormatUtils.instance.formatDuration(initialTime)
            binding.time.setTextColor(getColor(R.color.red))
            binding.status.text = "Disconnection succeed"
        }
    }

    override fun onDestroy() {
        binding.adContainer.removeAllViews()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (!adShown) {
            lifecycleScope.launch {
                delay(200)
                AdUtils.preloadAd(SpaceButton.RESULT, EmptyCallback)
                var adView: View? = null
                while (adView == null) {
                    // Polling stops if the screen is no longer resumed or an ad was already
                    // placed; the next onResume starts a new attempt.
                    if (!isResumed || adShown) return@launch
                    adView = AdUtils.inflateNativeAd(
                        layoutInflater,
                        R.layout.adlayoutresult,
                        SpaceButton.RESULT
                    )
                    // Retries every 200 ms until inflateNativeAd returns a view.
                    if (adView == null) {
                        delay(200)
                    }
                }
                binding.adContainer.apply {
                    removeAllViews()
                    addView(adView)
                }
                // Requests a fresh RESULT ad after the current one has been placed.
                AdUtils.preloadAd(SpaceButton.RESULT, EmptyCallback)
                adShown = true
            }
        }
    }
}
