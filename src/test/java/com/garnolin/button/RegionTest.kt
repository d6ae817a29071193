/*
 * Checks that a restricted country stops a connection and shows the blocked dialog, whether the
 * country comes from the default locale or from the answer of a local IP-info server. reset
 * restores the locale and the button.ipInfoUrl property and clears prefs and
 * RegionRestriction.limitedArea after each test, since all of these outlive a single test and
 * would leak into the next one.
 */
package com.garnolin.button

import android.app.AlertDialog
import app.button.RegionRestriction
import app.vpn.getPrefs
import com.github.shadowsocks.bg.BaseService.State
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.net.InetSocketAddress
import java.util.Locale

/** A restricted area gets the blocked dialog instead of a connection. */
@RunWith(RobolectricTestRunner::class)
class RegionTest {
    private val locale = Locale.getDefault()
    private val ipInfoUrl = System.getProperty("button.ipInfoUrl")

    @After
    fun reset() {
        Locale.setDefault(locale)
        System.setProperty("button.ipInfoUrl", ipInfoUrl)
        getPrefs().edit().clear().commit()
        RegionRestriction.limitedArea = false
    }

    /**
     * Blocked means the dialog is showing with the country message, the state equals the given
     * one, and no service start is queued for the VPN.
     */
    private fun assertBlocked(home: MainActivity, state: State) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(shadowOf(dialog).message.contains("not available in your country"))
        assertEquals(state, home.state)
        assertEquals(null, shadowOf(Host.app).nextStartedService)
    }

    @Test
    fun restrictedLocaleBlocksTheConnectButton() {
        Locale.setDefault(Locale("", "CN"))
        // Re-runs the region check so it sees the changed default locale.
        RegionRestriction.loadRegionLimit(RegionRestriction.instance)
        val home = Host.home()
        home.binding.connectButton.performClick()
        Host.idle()
        // The locale block stops the button before any connect, so the state stays Idle.
        assertBlocked(home, State.Idle)
    }

    @Test
    fun restrictedNetworkAnswerStopsAConnect() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val body = """{"country":"CN"}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // The context at / answers every path, /json included, with CN.
            System.setProperty("button.ipInfoUrl", "http://127.0.0.1:${server.address.port}/json")
            val home = Host.home()
            home.binding.connectButton.performClick()
            // Runs only what is due now: the click has reached Connecting, but the 2 s check has
            // not run yet.
            Host.idle(0)
            assertEquals(State.Connecting, home.state)
            val end = System.nanoTime() + 5_000_000_000
            // The check answers on a real IO thread; the connect looks at its result after 2 s.
            while (!RegionRestriction.limitedArea && System.nanoTime() < end) Thread.sleep(20)
            // Moves the main clock 500 ms per pass until the connect leaves Connecting, at most 5
            // s of real time in all.
            while (home.state == State.Connecting && System.nanoTime() < end) { Thread.sleep(20); Host.idle() }
            assertTrue(getPrefs().getBoolean("limitAreaUser", false))
            // This block comes after Connecting began, so the connection ends in Stopped rather
            // than Idle.
            assertBlocked(home, State.Stopped)
        } finally {
            server.stop(0)
        }
    }
}
