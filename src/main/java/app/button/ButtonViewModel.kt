/*
 * Drives a VPN connect button by turning service state changes into timer text, saved preferences,
 * analytics events and ad preloading. onStateChange is the hub: Connecting runs a region check and
 * profile selection and then starts the service, Connected starts the elapsed-time loop, Stopping
 * waits for ads and then broadcasts a close, and Stopped resets the timer. Each branch compares
 * the incoming state with the stored previous one, so that field is only overwritten at the very
 * end. switchProfile copies a server bean into the shared shadowsocks profile.
 */
package app.button

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads2.AdUtils
import core.VpnServiceController
import app.profile.ProfileHolder
import app.vpn.getPrefs
import app.vpn.getServerName
import com.garnolin.button.adb9b.SpaceButton
import com.garnolin.button.beanb9b.SerBeanb9b
import com.garnolin.button.comb9bmon.App9b
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ButtonViewModel: ViewModel() {
    @JvmField var serverName = getServerName()
    var timerText = MutableLiveData("00:00:00")
    /**
     * Falls back to "Fast Server" both when the preference is absent and when it reads null.
     */
    @JvmField val country = MutableLiveData(getPrefs().getString("country", "Fast Server") ?: "Fast Server")

    /**
     * Holds the last state passed to onStateChange, which lets transitions such as Connecting to
     * Connected or Stopping to Stopped be told apart.
     */
    var state = BaseService.State.Idle
    /**
     * Overwritten by both the Connecting and the Stopping branch.
     */
    var connectJob: Job? = null
    /**
     * When true at the moment of a successful connect, the connection ad slot is rotated and the
     * other slots are refreshed.
     */
    @JvmField var adDisplayed: Boolean = false
    var onStoppedAction = {}
    var onAdReadyAction = {}
    var stateListener: ((BaseService.State) -> Unit) = {}

    /**
     * Reuses the profile whose id is in ProfileHolder, or creates one and stores its new id under
     * "profileId", then copies the bean's address, port, password and method into it and persists
     * it.
     */
    fun switchProfile(x: SerBeanb9b) {
        val id = ProfileHolder.profileId
        val p = ProfileManager.getProfile(id) ?: Profile().also{
            ProfileManager.createProfile(it)
            ProfileHolder.store.putLong("profileId", it.id)
        }
        p.apply {
            this.host = x.b9b_ip
            this.remotePort = x.b9b_pt
            this.password = x.b9b_pwd
            this.method = x.b9b_m
            this.name = x.getName()
        }
        App9b.currentServer = x
        ProfileManager.updateProfile(p)
    }

    /**
     * Starts counting from App9b.connectTime, or from now if that is not yet set; a connectTime
     * 65000 ms ago gives seconds 65 and shows "00:01:05".
     */
    private fun startTimeCount() {
        if (App9b.connectTime <= 0L) {
            App9b.connectTime = System.currentTimeMillis()
        }
        var seconds = (System.currentTimeMillis() - App9b.connectTime) / 1000
        viewModelScope.launch {
            // The loop ends once App9b.isConnected turns false, which the Stopped branch does.
            while (App9b.isConnected) {
                // For example, 3725 seconds formats as "01", "02" and "05".
                val hour = String.format("%02d", seconds / 3600)
                val minute = String.format("%02d", (seconds % 3600) / 60)
                val second = String.format("%02d", seconds % 60)
                timerText.value = "$hour:$minute:$second"
                delay(1000L)
                seconds++
            }
        }
    }

    fun onStateChange(state: BaseService.State) {
        when (state) {
            BaseService.State.Connected -> {
                App9b.isConnected = true
                App9b.connectedCountry = country.value ?: "Fast Server"
                getPrefs().edit().putString("name", serverName).commit()
                getPrefs().edit().putString("country", country.value!!).commit()
                // Only a fresh connect coming from Connecting logs success and runs the ad wait;
                // reaching Connected from another state just resumes the timer.
                if (this.state == BaseService.State.Connecting) {
                    App9b.connectTime = System.currentTimeMillis()
                    val bundle = Bundle()
                    FirebaseAnalytics.getInstance(App9b.mApp).logEvent("btn_v_succ_link", bundle)
                    viewModelScope.launch {
                        if (adDisplayed) {
                            adDisplayed = false
                            with(AdUtils) {
                                val connectionWrap = SpaceButton.CONNECTION.adWrapButton
                                // Set the current ad aside and clear the slot
                                connectionWrap.lastAd = connectionWrap.ad
                                connectionWrap.ad = null
                                SpaceButton.CONNECTION.preload()
                                SpaceButton.RESULT.adWrapButton.reset()
                                SpaceButton.RESULT.preload()
                                // Every slot other than CONNECTION, RESULT and OPEN is reset and
                                // preloaded.
                                SpaceButton.values().filter { button->
                                    button != SpaceButton.CONNECTION &&
                                            button != SpaceButton.RESULT &&
                                            button != SpaceButton.OPEN
                                }.forEach {
                                    it.adWrapButton.reset()
                                    it.preload()
                                }
                            }
                            delay(2000L)
                        }
                        // The clock is restarted here so that the ad wait is not counted, and
                        // stateListener is called at this point because the generic notification
                        // below skips Connecting to Connected.
                        waitAdLoad(8000L)
                        if (this@ButtonViewModel.state == BaseService.State.Connected) {
                            App9b.connectTime = System.currentTimeMillis()
                            startTimeCount()
                            onStoppedAction()
                        }
                        stateListener(this@ButtonViewModel.state)
                    }
                } else {
                    startTimeCount()
                }
            }
            BaseService.State.Connecting -> {
                // Marks when Connecting began, so that at least 2 seconds pass before the outcome
                // is shown.
                val connectTime = System.currentTimeMillis()
                connectJob = viewModelScope.launch {
                    RegionRestriction.instance.launchRegionCheck()
                    withContext(Dispatchers.Default) {
                        SelectedProfileCoroutine(connectTime)
                    }
                    // If profile selection took 500 ms, this waits a further 1500 ms.
                    if (System.currentTimeMillis() - connectTime < 2000L)
                        delay(2000L - (System.currentTimeMillis() - connectTime))
                    // In a restricted region the service is never started; the recursive call to
                    // Stopped sees Connecting as the previous state and logs a failed link.
                    if (RegionRestriction.limitedArea) {
                        if (this@ButtonViewModel.state == BaseService.State.Connecting) {
                            onStateChange(BaseService.State.Stopped)
                        }
                        onAdReadyAction()
                    } else {
                        if (!adDisplayed) {
                            with(AdUtils) {
                                SpaceButton.CONNECTION.preload()
                                SpaceButton.RESULT.preload()
                            }
                        }
                        VpnServiceController.startService()
                    }
                }
            }
            BaseService.State.Stopped -> {
                App9b.isConnected = false
                getPrefs().edit().putString("name", serverName).commit()
                getPrefs().edit().putString("country", country.value!!).commit()
                // Builds the reset text with the same formatting as the running timer, giving
                // "00:00:00".
                val seconds = 0L
                val hour = String.format("%02d", seconds / 3600)
                val minute = String.format("%02d", (seconds % 3600) / 60)
                val second = String.format("%02d", seconds % 60)
                timerText.value = "$hour:$minute:$second"
                // A user-initiated stop logs the session length in seconds measured from
                // App9b.connectTime.
                if (this.state == BaseService.State.Stopping) {
                    val bundle = Bundle()
                    val time = (System.currentTimeMillis() - App9b.connectTime) / 1000
                    bundle.putLong("time", time)
                    FirebaseAnalytics.getInstance(App9b.mApp).logEvent("btn_time", bundle)
                    onStoppedAction()
                }
                if (this.state == BaseService.State.Connecting) {
                    val bundle = Bundle()
                    FirebaseAnalytics.getInstance(App9b.mApp).logEvent("btn_v_fail_link", bundle)
                }
            }
            BaseService.State.Stopping -> {
                // Preloads ads and waits up to 9 seconds, then sends the close broadcast, limited
                // to this app's own package, to stop the service.
                connectJob = viewModelScope.launch {
                    with(AdUtils) {
                        SpaceButton.CONNECTION.preload()
                        SpaceButton.RESULT.preload()
                    }
                    waitAdLoad(9000L)
                    VpnServiceController.app.sendBroadcast(Intent("com.github.shadowsocks.CLOSE").setPackage(VpnServiceController.app.packageName))
                }
            }
            else -> {}
        }
        // Connecting to Connected is reported later, from the coroutine, after the ad wait.
        if (!(this.state == BaseService.State.Connecting && state == BaseService.State.Connected)) {
            stateListener(state)
        }
        // Must stay last, because every branch above reads the previous state.
        this.state = state
    }

    /**
     * Orders servers by delay, ascending, and puts null beans last; 30 against 120 returns a
     * negative value, so 30 comes first.
     */
    inner class DelayComparator: Comparator<SerBeanb9b> {
        override fun compare(o1: SerBeanb9b?, o2: SerBeanb9b?): Int {
            val t1 = o1?.delay ?: Int.MAX_VALUE
            val t2 = o2?.delay ?: Int.MAX_VALUE
            return t1 - t2
        }
    }

    // Waits up to [time] ms until the connection ad is loaded or the region is found restricted
    private suspend fun waitAdLoad(time: Long) {
        // The first check comes about 1.5 seconds in, then every 500 ms, so with time 8000 the
        // last check lands once 8000 ms or more have passed.
        val startTime = System.currentTimeMillis()
        delay(1000L)
        while (System.currentTimeMillis() - startTime < time) {
            delay(500L)
            if (RegionRestriction.limitedArea || SpaceButton.CONNECTION.adWrapButton.ad != null) {
                break
            }
        }
    }
}
