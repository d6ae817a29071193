/*
 * Drives the home screen's connect button end to end under Robolectric, through the VPN permission
 * check, the profile stored for the chosen server, the service run by Host.runService, the running
 * timer, and the disconnect with its result screen, checking state and analytics events along the
 * way. FirebaseAnalytics.events gathers logged events in a shared list that is cleared before
 * every test. Refused permission, a missing network, VpnRequestActivity, the server delay order
 * and leaving the screen mid-connect are checked on their own.
 */
package com.garnolin.button

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import app.button.ButtonViewModel
import app.profile.ProfileHolder
import app.remote.Analytics
import app.vpn.getServers
import com.botton.rapid.connection.tool.R
import com.garnolin.button.activityb9b.Resultb9bActivity
import com.garnolin.button.comb9bmon.App9b
import com.github.shadowsocks.VpnRequestActivity
import com.github.shadowsocks.bg.BaseService.State
import com.github.shadowsocks.database.ProfileManager
import com.google.firebase.analytics.FirebaseAnalytics
import core.GuideConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystem
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService

/** Connect, disconnect and no network on the home screen, and the VPN permission asked from outside it, end to end. */
@RunWith(RobolectricTestRunner::class)
class ConnectTest {
    @Before fun clear() { FirebaseAnalytics.events.clear() }

    private fun events(name: String) = FirebaseAnalytics.events.filter { it.name == name }

    /** Clicks connect and lets the profile choice (on a real background thread) reach the service start. */
    private fun clickUntilStartAsked(home: MainActivity) {
        home.binding.connectButton.performClick()
        // Up to 100 rounds of 20 ms real sleep and 100 ms of looper time, ending once a service
        // start is queued.
        repeat(100) { if (shadowOf(Host.app).peekNextStartedService() == null) { Thread.sleep(20); Host.idle(100) } }
    }

    @Test
    fun connectThenDisconnect() {
        val home = Host.home()
        Host.idle()
        clickUntilStartAsked(home)
        assertEquals(State.Connecting, home.state)
        // One click logs exactly one of each of these two events.
        assertEquals(listOf(1, 1), listOf(events("btn_vpn_click_link").size, events("btn_v_link").size))
        Host.runService()
        Host.idle(9000) // CONNECTION ad wait: no ad unit is configured
        assertEquals(State.Connected, home.state)
        val server = App9b.currentServer!!
        // The chosen server comes from getServers, and the stored profile takes its name and
        // b9b_ip.
        assertTrue(server in getServers())
        val profile = ProfileManager.getProfile(ProfileHolder.profileId)
        assertEquals(server.getName(), profile.name)
        assertEquals(server.b9b_ip, profile.host)
        assertEquals(1, events("btn_v_succ_link").size)
        val shown = home.binding.statusText.text.toString()
        Host.idle(3000)
        // After 3 s of clock time the connected timer shows a different value.
        assertNotEquals(shown, home.binding.statusText.text.toString())
        // Reaching Connected also opens the result screen.
        assertEquals(Resultb9bActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        home.binding.connectButton.performClick()
        Host.idle()
        assertEquals(State.Stopping, home.state)
        // The ad wait, then the CLOSE broadcast stops the service; the clock stops with it.
        repeat(100) { if (home.state != State.Stopped) shadowOf(Looper.getMainLooper()).runToNextTask() }
        assertEquals(State.Stopped, home.state)
        // Connected seconds are counted on the shadow clock from connectTime; at, say, 12 s the
        // btn_time event must hold 12 and the result screen "00:00:12".
        val seconds = (ShadowSystem.currentTimeMillis() - App9b.connectTime) / 1000
        assertEquals(seconds, events("btn_time").single().params.getLong("time"))
        val result = Host.next<Resultb9bActivity>(home)!!
        assertEquals("Disconnection succeed", result.binding.status.text.toString())
        assertEquals("00:00:%02d".format(seconds), result.binding.time.text.toString())
        assertEquals(result.getColor(R.color.red), result.binding.time.currentTextColor)
    }

    @Test
    fun refusedPermissionOrNoNetworkLeavesTheStateAlone() {
        val home = Host.home()
        Host.idle()
        val ask = Intent("android.net.vpn.SETUP")
        // A non-null prepare result means permission must still be asked, so the click starts that
        // intent.
        ShadowVpnService.setPrepareResult(ask)
        home.binding.connectButton.performClick()
        // Answering it with RESULT_CANCELED acts as the user refusing.
        shadowOf(home).receiveResult(ask, Activity.RESULT_CANCELED, null)
        Host.idle(3000)
        assertEquals(State.Idle, home.state)
        assertTrue(events("btn_v_link").isEmpty())

        // Null means permission is already granted, so here the missing network is what stops the
        // connect.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(home.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        home.binding.connectButton.performClick()
        Host.idle(3000)
        assertEquals("Please connect to the Internet first!", ShadowToast.getTextOfLatestToast())
        assertEquals(1, events("btn_v_fail_link").size)
        assertEquals(State.Idle, home.viewModel.state)
        assertEquals(State.Idle, home.state)
    }

    @Test
    fun vpnRequestActivityToastsOnlyOnRefusalAndFinishes() {
        ShadowVpnService.setPrepareResult(null)
        // With permission already granted, the activity finishes at once without a toast.
        val granted = Robolectric.buildActivity(VpnRequestActivity::class.java).setup().get()
        assertTrue(granted.isFinishing)
        assertNull(ShadowToast.getLatestToast())

        val ask = Intent("android.net.vpn.SETUP")
        ShadowVpnService.setPrepareResult(ask)
        val refused = Robolectric.buildActivity(VpnRequestActivity::class.java).setup().get()
        shadowOf(refused).receiveResult(ask, Activity.RESULT_CANCELED, null)
        // The denial toast appears only after the refused result.
        assertEquals(refused.getString(com.github.shadowsocks.core.R.string.vpn_permission_denied), ShadowToast.getTextOfLatestToast())
        assertTrue(refused.isFinishing)
    }

    @Test
    fun defaultEventHelperPassesTheGivenBundle() {
        val bundle = Bundle().apply { putString("from", "home") }
        Analytics.logEventDefault(Analytics.instance, "btn_v_link", bundle, 0)
        assertEquals("home", events("btn_v_link").single().params.getString("from"))
    }

    @Test
    fun delayComparatorPutsTheFastestFirst() {
        // The copies keep the delays set here off the servers that getServers returns; the second
        // set differs only in b9b_ci.
        val servers = getServers().map { it.copy() } + getServers().map { it.copy(b9b_ci = "x") }
        // zip pairs each copy with one delay, in order.
        servers.zip(listOf(Int.MAX_VALUE, 30, 5, 100)).forEach { (s, d) -> s.delay = d }
        val vm = ButtonViewModel()
        // Ascending delay, with Int.MAX_VALUE last.
        assertEquals(listOf(5, 30, 100, Int.MAX_VALUE), servers.sortedWith(vm.DelayComparator()).map { it.delay })
    }

    @Test
    fun leavingMidConnectingRollsBackToStopped() {
        GuideConfig.flag = false
        ShadowVpnService.setPrepareResult(null)
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        Host.idle()
        c.get().binding.connectButton.performClick()
        Host.idle()
        assertEquals(State.Connecting, c.get().state)
        // Stopping the activity while Connecting rolls both the view model and the screen back to
        // Stopped.
        c.pause().stop()
        assertEquals(State.Stopped, c.get().viewModel.state)
        assertEquals(State.Stopped, c.get().state)
        // Gives the real background thread time to finish before checking that no service start
        // was queued.
        Thread.sleep(300)
        Host.idle(3000)
        assertNull(shadowOf(Host.app).peekNextStartedService())
    }
}
