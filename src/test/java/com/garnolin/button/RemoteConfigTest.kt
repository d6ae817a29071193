/*
 * Feeds App9b.onCreate a remote config through the button.remoteConfigFile property. Each test
 * waits up to 5 s of real time for ConfigHolder.loaded. With a file, the values reach
 * ConfigHolder, the ad and A/B JSON land in prefs unchanged, and the server list shows the
 * servers. Without one, serverList stays null and the splash still moves on to MainActivity. reset
 * clears the property, the holder fields and prefs after each test.
 */
package com.garnolin.button

import android.widget.TextView
import app.remote.ConfigHolder
import app.vpn.getPrefs
import com.botton.rapid.connection.tool.R
import com.garnolin.button.activityb9b.ServerListb9bActivity
import com.garnolin.button.activityb9b.Splashb9bActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The remote-config pipeline of App9b.onCreate, with and without a config file. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    private fun awaitLoaded() {
        val end = System.nanoTime() + 5_000_000_000
        // Only sleeps and never moves the main looper, so the flag has to be set off the main
        // thread.
        while (!ConfigHolder.loaded && System.nanoTime() < end) Thread.sleep(20)
        assertTrue(ConfigHolder.loaded)
    }

    @After
    fun reset() {
        System.clearProperty("button.remoteConfigFile")
        ConfigHolder.fastCity = null; ConfigHolder.serverList = null; ConfigHolder.adList = null
        ConfigHolder.loaded = false
        getPrefs().edit().clear().commit() // the saved btnAdc would bring an OPEN ad
    }

    @Test
    fun configFileReachesHolderPrefsAndServerList() {
        awaitLoaded() // the cold start's fetch, without a file
        val ad = """{"btn_sp":[{"btn_t":"op","btn_pro":1,"btn_p":"admob","btn_id":"u1"}],"btn_m_n":[],"btn_r_n":[],"btn_m_i":[],"btn_ser_i":[]}"""
        val sl = """{"b9b_sers":[{"b9b_ip":"10.0.0.1","b9b_pwd":"p","b9b_pt":1,"b9b_m":"m","b9b_cou":"France","b9b_ci":"Paris"}]}"""
        val file = File.createTempFile("config", ".json")
        // A flat JSON object whose values are JSON strings under the keys btnFC, btnSList, btnAdc
        // and btn_pab_con.
        file.writeText(org.json.JSONObject(mapOf("btnFC" to """{"b9b_fc":["Paris"]}""", "btnSList" to sl,
            "btnAdc" to ad, "btn_pab_con" to """{"btn_pab_ratio":"100"}""")).toString())
        System.setProperty("button.remoteConfigFile", file.path)
        // Reset, so awaitLoaded waits for this second fetch instead of passing on the first one.
        ConfigHolder.loaded = false
        Host.app.onCreate() // the cold start again, now with a backend
        awaitLoaded()
        assertEquals(listOf("Paris"), ConfigHolder.fastCity.b9b_fc)
        assertEquals("u1", ConfigHolder.adList.btn_sp[0].btn_id)
        assertEquals(ad, getPrefs().getString("btnAdc", null))
        // The btn_pab_con value is saved under btn_ab_config, the key GuideTest seeds directly.
        assertEquals("""{"btn_pab_ratio":"100"}""", getPrefs().getString("btn_ab_config", null))
        val list = Robolectric.buildActivity(ServerListb9bActivity::class.java).setup().get()
        Host.idle()
        val rows = list.binding.recyclerView
        val names = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.nameText).text.toString() }
        // Fast Server comes first, then one row per server as country - city: France and Paris
        // give France - Paris.
        assertEquals(listOf("Fast Server", "France - Paris"), names)
    }

    @Test
    fun missingFileStillLetsTheSplashGoOn() {
        awaitLoaded()
        assertNull(ConfigHolder.serverList)
        val splash = Robolectric.buildActivity(Splashb9bActivity::class.java).setup().get()
        // Moves the main clock 11 s in one step, so any timed step of the splash has run.
        Host.idle(11_000)
        // Host.next builds the activity the splash started last.
        assertTrue(Host.next<android.app.Activity>(splash) is MainActivity)
    }
}
