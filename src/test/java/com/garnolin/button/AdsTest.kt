/*
 * Runs the app's ad slots under Robolectric with one unit per slot, named by its id, so a native
 * ad on screen shows which slot it came from. The ad list, the wrappers and the App9b flags are
 * static state, reset before each test. Each test follows an ad from its start through AdActivity
 * to the screen that comes after it, including a timed close while the app is in the background
 * and a paid-event post to a local HTTP server.
 */
package com.garnolin.button

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import app.remote.ConfigHolder
import com.botton.rapid.connection.tool.R
import com.garnolin.button.activityb9b.Resultb9bActivity
import com.garnolin.button.activityb9b.ServerListb9bActivity
import com.garnolin.button.activityb9b.Splashb9bActivity
import com.garnolin.button.adb9b.SpaceButton
import com.garnolin.button.beanb9b.AdBeanBtn
import com.garnolin.button.beanb9b.AdListBeanBtn
import com.garnolin.button.comb9bmon.App9b
import com.google.android.gms.ads.AdActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.Collections

/** Ads in five slots, the splash's OPEN ad and the return from the background. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Each slot gets one unit of the given kind and id; the native ads placed on screen then show
     * "Ad unit" plus that id, as the assertions expect.
     */
    private fun units(kind: String, id: String) = arrayListOf(AdBeanBtn(kind, 1, "admob", id))

    @Before
    fun adConfig() {
        ConfigHolder.adList = AdListBeanBtn(units("int", "open"), units("nat", "home"), units("nat", "result"),
            units("int", "connection"), units("int", "back"))
        // Resets the wrapper of every SpaceButton slot so that ads from an earlier test do not
        // carry over.
        SpaceButton.values().forEach { it.adWrapButton.reset() }
        App9b.refreshHomeAd = true
    }

    /**
     * Pops the next started activity, so repeated calls walk the queue until it is empty and then
     * return null.
     */
    private fun started(from: Activity) = shadowOf(from).nextStartedActivity?.component?.className

    /** The body text of the native ad placed in [container], which names the ad unit. */
    private fun nativeAdIn(container: ViewGroup) =
        (container.getChildAt(0).findViewById<TextView>(R.id.ad_body)).text.toString()

    @Test
    fun splashShowsOpenAdClosedInTheBackgroundThenHomePlacesItsNativeAd() {
        val splash = Robolectric.buildActivity(Splashb9bActivity::class.java).setup()
        repeat(20) { if (!App9b.isAdShowing) Host.idle() }
        assertTrue(App9b.isAdShowing)
        val adIntent = shadowOf(splash.get()).nextStartedActivity
        assertEquals(AdActivity::class.java.name, adIntent.component!!.className)
        splash.pause()
        val ad = Robolectric.buildActivity(AdActivity::class.java, adIntent).setup()
        splash.stop()
        ad.pause().stop() // the app goes to the background with the ad up
        // 2400 ms with the app in the background is not yet enough to close the ad; the next 400
        // ms are.
        Host.idle(2400)
        assertFalse(ad.get().isFinishing)
        Host.idle(400) // 2.5 s: the ad screen is closed, and the splash goes on
        assertTrue(ad.get().isFinishing)
        assertFalse(App9b.isAdShowing)
        val home = Host.next<MainActivity>(splash.get())!!
        Host.idle()
        assertEquals("Ad unit home", nativeAdIn(home.binding.adContainer))
    }

    @Test
    fun connectShowsConnectionAdThenResultPlacesItsNativeAd() {
        val posts = Collections.synchronizedList(mutableListOf<JSONObject>())
        // Port 0 lets the system pick a free port, read back later from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // The handler runs on the server's own thread, hence the synchronized list; it answers
            // 200 with no body.
            createContext("/") { posts += JSONObject(it.requestBody.reader().readText()); it.sendResponseHeaders(200, -1); it.close() }
            start()
        }
        // Points the app's log posts at the local server; the finally block clears it so later
        // tests are unaffected.
        System.setProperty("button.logEndpoint", "http://127.0.0.1:${server.address.port}/log")
        try {
            val home = Host.home()
            Host.idle()
            home.binding.connectButton.performClick()
            // Polls up to 100 times, sleeping 20 ms and idling 100 ms each time, until a service
            // start is queued.
            repeat(100) { if (shadowOf(Host.app).peekNextStartedService() == null) { Thread.sleep(20); Host.idle(100) } }
            assertTrue(FirebaseAnalytics.events.any { it.name == "btn_get" })
            Host.runService()
            Host.idle(3000)
            assertTrue(App9b.isAdShowing)
            val adIntent = shadowOf(home).nextStartedActivity
            assertEquals(AdActivity::class.java.name, adIntent.component!!.className)
            val ad = Robolectric.buildActivity(AdActivity::class.java, adIntent).setup().get()
            // The ad's paid event posts the connected server's IP and city.
            repeat(250) { if (posts.none { it.toString().contains("CONNECTION") }) Thread.sleep(20) }
            // single fails unless exactly one post carries the CONNECTION slot.
            val value = posts.single { it.optJSONObject("galilee")?.optString("ad_slot") == "CONNECTION" }
            assertEquals(App9b.currentServer!!.b9b_ip, value.getJSONObject("galilee").getString("pascal"))
            assertEquals(App9b.currentServer!!.b9b_ci, value.getString("gloss/im_city"))
            assertNull(started(home))
            ad.finish()
            assertFalse(App9b.isAdShowing)
            // Closing the ad clears isAdShowing and lets the result screen start.
            val result = Host.next<Resultb9bActivity>(home)!!
            Host.idle()
            assertEquals("Ad unit result", nativeAdIn(result.binding.adContainer))
        } finally {
            System.clearProperty("button.logEndpoint")
            server.stop(0)
        }
    }

    @Test
    fun serverListBackShowsBackAdAndClosesAfterIt() {
        val list = Robolectric.buildActivity(ServerListb9bActivity::class.java).setup().get()
        Host.idle()
        list.binding.back.performClick()
        // The list waits for its back ad and finishes only once that ad is closed.
        assertFalse(list.isFinishing)
        val ad = Host.next<AdActivity>(list)!!
        ad.finish()
        assertTrue(list.isFinishing)
    }

    @Test
    fun returnAfterThreeSecondsReopensSplashButNotOverASplash() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        home.pause().stop()
        // 2900 ms in the background is too short, so returning starts nothing; after 3000 ms the
        // splash is started again.
        Host.idle(2900)
        home.restart().resume()
        assertNull(started(home.get()))
        home.pause().stop()
        Host.idle(3000)
        home.restart().resume()
        assertEquals(Splashb9bActivity::class.java.name, started(home.get()))
        home.pause().stop()
        val splash = Robolectric.buildActivity(Splashb9bActivity::class.java).create()
        // The splash is created before the wait but started after it, so the app comes back with a
        // splash already in front.
        Host.idle(3000)
        splash.start()
        // started is called until it yields null, so every queued activity is checked.
        assertFalse(generateSequence { started(home.get()) }.any { it == Splashb9bActivity::class.java.name })
    }
}
