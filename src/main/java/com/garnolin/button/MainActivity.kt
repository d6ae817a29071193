/*
 * Runs the main screen's VPN connect button and keeps it in step with the VPN service state.
 * initData binds the service through helper and sends its state changes to the view-model. The
 * view-model's stateListener, assigned here, redraws the button, ring and hint, then copies the
 * state into `state`. That copy lets dispatchTouchEvent and onBackPressed block input while a
 * connect or stop is in progress. onStop settles a half-finished transition. checkGuide runs on
 * init and on each new intent, and either shows the guide overlay or auto-launches the VPN
 * permission request.
 */
package com.garnolin.button

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.garnolin.button.activityb9b.Resultb9bActivity
import com.garnolin.button.adb9b.SpaceButton
import com.garnolin.button.baseb9b.Baseb9bActivity
import com.garnolin.button.comb9bmon.App9b
import com.botton.rapid.connection.tool.R
import com.github.shadowsocks.bg.BaseService.State

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.ads2.AdUtils
import core.GuideConfig
import app.vpn.getPrefs
import app.vpn.getServerName
import core.VpnPrepareContract
import app.vpn.VpnServiceCallback
import databinding.ActivityMainBinding
import app.button.ActivityResultHandler
import app.button.ButtonClickListener
import app.button.ButtonViewModel
import app.button.DialogConfirmListener
import app.button.LiveDataObserver
import app.button.NoOpClickListener
import app.button.RegionRestriction
import app.button.RefreshNativeAdCoroutine

class MainActivity : Baseb9bActivity<ActivityMainBinding>(R.layout.activity_main) {

    /**
     * Activity-scoped view-model that holds the callbacks assigned in initData and the connectJob
     * that onStop cancels.
     */
    val viewModel: ButtonViewModel by viewModels()


    /**
     * Built on first use; initData, onStart, onStop and onDestroy all reach the service through
     * its serviceManager.
     */
    val helper by lazy { VpnServiceCallback(this) }
    /**
     * Copy of the last state given to the view-model's stateListener, starting at Idle; back
     * presses and touch dispatch read it.
     */
    @JvmField var state: State = State.Idle

    /**
     * Turns loadingRing a full 360 degrees every 500 ms at constant speed, repeating without end
     * until ended. It is lazy because binding must exist first.
     */
    val rotationAnimator by lazy {
        ObjectAnimator.ofFloat(binding.loadingRing, "rotation", 0f, 360f).apply {
            duration = 500
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the activity is started; checkGuide launches it with null.
     */
    @JvmField val vpnPermissionLauncher =
        registerForActivityResult(VpnPrepareContract(0), ActivityResultHandler(this, 0)::onActivityResult)

    /**
     * Both launchers share ActivityResultHandler and differ only by the index passed to it.
     */
    @JvmField val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1)::onActivityResult)

    override fun initView() {
        binding.apply {
            menuButton.setOnClickListener(ButtonClickListener(this@MainActivity, 0))
            serverButton.setOnClickListener(ButtonClickListener(this@MainActivity, 1))
            // Setting a click listener makes guideLayer clickable, so taps on the overlay are
            // consumed there instead of reaching the views underneath.
            guideLayer.setOnClickListener(NoOpClickListener.instance)
            guideAnimation.setOnClickListener(ButtonClickListener(this@MainActivity, 2))
            connectButton.setOnClickListener(ButtonClickListener(this@MainActivity, 3))
        }

    }
    override fun onStart() {
        super.onStart()
        // Set to 500 ms here and back to 0 in onStop, so the two calls bracket the time the
        // activity is visible.
        helper.serviceManager.setBandwidthTimeout(500L)
    }

    override fun onStop() {
        super.onStop()
        helper.serviceManager.setBandwidthTimeout(0L)
        // While an ad is showing, the transition is left untouched and connectJob keeps running.
        if (!App9b.isAdShowing) {
            viewModel.run {
                // Leaving mid-transition: restore the server info and settle the state
                val current = state
                if (current == State.Stopping || current == State.Connecting) {
                    serverName = getServerName()
                    country.value = getPrefs().getString("country", "Fast Server") ?: "Fast Server"
                }
                // A half-done action counts as not done: Stopping goes back to Connected and
                // Connecting becomes Stopped, while any other state is passed on unchanged.
                val newState = when (state) {
                    State.Stopping -> State.Connected
                    State.Connecting -> State.Stopped
                    else -> state
                }
                onStateChange(newState)
                // Cancelled after the state is settled, so the job cannot move the state on after
                // the user has left.
                connectJob?.cancel()
            }
        }
    }

    override fun onBackPressed() {
        when {
            binding.guideLayer.visibility == View.VISIBLE -> resetAnimation()

            // During Connecting the back press is swallowed. During Stopping it falls through to
            // the default handling.
            state == State.Connecting -> return
            else -> onBackPressedDispatcher.onBackPressed()
        }
    }
    override fun onDestroy() {
        // Cleanup runs before super.onDestroy, while binding and helper are still in use.
        binding.adContainer.removeAllViews()
        helper.serviceManager.disconnect(helper.context)
        super.onDestroy()
    }


    fun resetAnimation() {
        binding.guideLayer.visibility = View.GONE
        binding.guideAnimation.visibility = View.GONE
        binding.guideAnimation.cancelAnimation()
    }


    override fun onResume() {
        super.onResume()
        // Only reloads the home ad when App9b.refreshHomeAd is set. The coroutine is in
        // lifecycleScope, so it is cancelled when the activity is destroyed.
        if (App9b.refreshHomeAd) {
            lifecycleScope.launch { RefreshNativeAdCoroutine() }
        }
    }

    /**
     * Shown from onAdReadyAction; the Confirm button is handled by DialogConfirmListener.
     */
    fun showCountryBlockedDialog() {
        AlertDialog.Builder(this)
            .setMessage("Due to the policy reason , this service is not available in your country")
            .setPositiveButton("Confirm", DialogConfirmListener(this))
            .show()
    }

    override fun initData() {
        helper.serviceManager.connect(helper.context, helper)
        // Sends every service state change into the view-model.
        helper.stateListener = { newState -> viewModel.onStateChange(newState) }

        viewModel.run {
            country.observe(this@MainActivity, LiveDataObserver(this@MainActivity, 0))
            timerText.observe(this@MainActivity, LiveDataObserver(this@MainActivity, 1))
            // When AdUtils.showAd returns true, ResultNavigationAction is left to open the result
            // screen. When it returns false, && checks the lifecycle, and the result screen opens
            // directly only if the activity is at least STARTED.
            onStoppedAction = {
                if (!AdUtils.showAd(
                        this@MainActivity,
                        SpaceButton.CONNECTION,
                        ResultNavigationAction(this@MainActivity)
                    ) && this@MainActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                ) {
                    this@MainActivity.startActivity(Intent(this@MainActivity, Resultb9bActivity::class.java))
                }
            }

            stateListener = { newState ->
                val b = binding
                when (newState) {
                    State.Idle -> {
                        b.loadingRing.visibility = View.GONE
                        rotationAnimator.end()
                        b.connectHint.visibility = View.VISIBLE
                        b.connectButton.setBackgroundResource(R.drawable.ic_connection_btn)
                    }

                    State.Connecting, State.Stopping -> {
                        b.loadingRing.visibility = View.VISIBLE
                        b.connectHint.visibility = View.GONE
                        b.connectButton.setBackgroundResource(R.drawable.ic_home_connection_btn_bg)
                        rotationAnimator.start()
                    }

                    State.Connected -> {
                        b.loadingRing.visibility = View.GONE
                        b.connectHint.visibility = View.GONE
                        rotationAnimator.end()
                        b.connectButton.setBackgroundResource(R.drawable.ic_connected_btn)
                    }

                    State.Stopped -> {
                        b.loadingRing.visibility = View.GONE
                        b.connectHint.visibility = View.VISIBLE
                        rotationAnimator.end()
                        b.connectButton.setBackgroundResource(R.drawable.ic_connection_btn)
                    }

                    else -> {}
                }
                this@MainActivity.state = newState
            }
            onAdReadyAction = {
                showCountryBlockedDialog()
            }
        }
        checkGuide()
    }

    fun checkGuide() {
        // All conditions must hold: group "A", not a limited area, flag set and guide not yet
        // shown. Only then, because of && short-circuiting, does the run block clear
        // GuideConfig.flag, so the guide appears at most once per flag.
        val showGuideFrameNew =
            GuideConfig.group == "A" && !RegionRestriction.limitedArea && GuideConfig.flag && !App9b.guideShown && run {
                GuideConfig.flag = false
                true
            }
        if (showGuideFrameNew) {
            binding.run {
                guideLayer.visibility = View.VISIBLE
                guideAnimation.visibility = View.VISIBLE
                guideAnimation.playAnimation()
            }
            // Returns so the auto-connect check is not reached. Since flag is now false, later
            // calls skip both paths.
            return
        }

        // Example: group "B", btn_pab_start "2", flag true, guide not shown and area not limited.
        // The run block clears flag, and the permission request launches once.
        val shouldAutoConnect = GuideConfig.config.btn_pab_start.let {
            (it == "1" || it == "2") && GuideConfig.flag && GuideConfig.group == "B"
        } && !RegionRestriction.limitedArea && GuideConfig.flag && !App9b.guideShown && run {
            GuideConfig.flag = false
            true
        }

        if (shouldAutoConnect) {
            lifecycleScope.launch {
                viewModel.adDisplayed = true
                // Waits 300 ms before asking for VPN permission; adDisplayed is set first so the
                // result handler can tell this start apart.
                delay(300)
                vpnPermissionLauncher.launch(null)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Calls checkGuide again for each new intent, but it can only act while GuideConfig.flag
        // is still set.
        checkGuide()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning true consumes every touch during Connecting or Stopping, so no view receives
        // it.
        if (state == State.Connecting || state == State.Stopping) return true
        return super.dispatchTouchEvent(ev)
    }

}
