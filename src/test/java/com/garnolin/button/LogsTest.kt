/*
 * Checks the install log, the per-run device log and the referrer-user event against a local HTTP
 * server that answers the IP lookup and collects every posted log, both URLs passed through system
 * properties before the app starts. The test first watches the app's own startup run with no Play
 * Store, then registers a Play Store with a bound referrer service and calls
 * PostLogInitializer.initPostLog twice. Across these runs the install log goes out once and is
 * marked in prefs, while a device log goes out on every run. Last, onCreate is called by hand to
 * count btn_refer_user for a gclid referrer and an organic one.
 */
package com.garnolin.button

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import app.postlog.PostLogInitializer
import app.vpn.getPrefs
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.firebase.analytics.FirebaseAnalytics
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.Collections

/** The install and device-info logs, the public-IP lookup and the referrer-user event. */
@RunWith(RobolectricTestRunner::class)
class LogsTest {
    companion object {
        /**
         * Written on the server's handler thread and filtered on the test thread, hence the
         * synchronized list.
         */
        private val logs = Collections.synchronizedList(mutableListOf<JSONObject>())
        /**
         * Counts requests to /ip; the first one fails and each later one succeeds.
         */
        private var ipAsks = 0
        private lateinit var server: HttpServer

        /** Runs before the app is created, so App9b's own install-log run already meets these endpoints. */
        @BeforeClass @JvmStatic
        fun serve() {
            // Port 0 lets the system pick a free port, read back below through server.address.
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
                createContext("/ip") {
                    // The first request gets a 500 with no body and later ones a 200 with an IP,
                    // so the test can watch the app retry after a failure and then stop asking.
                    val ok = ++ipAsks > 1
                    val body = if (ok) """{"ip":"203.0.113.9"}""".toByteArray() else ByteArray(0)
                    // A length of -1 tells the JDK HttpServer that no body follows.
                    it.sendResponseHeaders(if (ok) 200 else 500, if (ok) body.size.toLong() else -1)
                    it.responseBody.use { out -> out.write(body) }
                }
                // Each posted body must parse as a JSON object; the reply is a bare 200 with no
                // body.
                createContext("/log") { logs += JSONObject(it.requestBody.reader().readText()); it.sendResponseHeaders(200, -1); it.close() }
                start()
            }
            System.setProperty("button.ipInfoUrl", "http://127.0.0.1:${server.address.port}/ip")
            System.setProperty("button.logEndpoint", "http://127.0.0.1:${server.address.port}/log")
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop(0)
    }

    /**
     * Polls up to 750 times; while the condition is false it sleeps 20 ms and moves the main
     * looper 10 ms, so results posted back to the main thread land, about 15 s at most. It never
     * fails by itself; the asserts after it do.
     */
    private fun until(ok: () -> Boolean) = repeat(750) { if (!ok()) { Thread.sleep(20); Host.idle(10) } }

    private fun installLogs() = logs.filter { it.has("install") }

    private fun deviceLogs() = logs.filter { it.optString("platypus") == "share" }

    /** The Play Store's part: the installed store and its bound install-referrer service. */
    private fun playStore(referrer: String) {
        val store = "com.android.vending"
        // Registers the store package and a resolve entry for the referrer bind intent, and below
        // binds that intent to the local service object.
        shadowOf(Host.app.packageManager).installPackage(PackageInfo().apply { packageName = store; versionCode = 80837300 })
        val component = ComponentName(store, "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val intent = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(component)
        shadowOf(Host.app.packageManager).addResolveInfoForIntent(intent,
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = store; name = component.className } })
        val service = object : IGetInstallReferrerService.Stub() {
            init { attachInterface(null, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService") }
            override fun c(request: Bundle) = Bundle().apply {
                putString("install_referrer", referrer)
                putLong("referrer_click_timestamp_seconds", 1700000000)
                putLong("install_begin_timestamp_seconds", 1700000100)
                putLong("referrer_click_timestamp_server_seconds", 1700000001)
                putLong("install_begin_timestamp_server_seconds", 1700000101)
                putString("install_version", "1.0")
                putBoolean("google_play_instant", false)
            }
        }
        shadowOf(Host.app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service)
    }

    @Test
    fun installLogPostedOnceAfterReferrerDeviceLogEachRunIpRetriedThenCached() {
        // The finally clears the log endpoint whether or not the asserts pass, so the onCreate
        // calls after it run without it.
        try {
            // App9b's own run (1 s after start) meets no Play Store: the referrer fails, nothing is
            // marked; the IP server fails too.
            until { deviceLogs().size == 1 }
            // Only the startup run has asked so far and it got the 500, hence the empty ip in the
            // first device log.
            assertEquals(1, ipAsks)
            assertEquals("", deviceLogs()[0].getString("ip"))
            assertTrue(installLogs().isEmpty())
            assertFalse(getPrefs().getBoolean("isPostInstallLog", false))

            val referrer = "utm_source=google&utm_medium=cpc&gclid=abc123"
            playStore(referrer)
            // runBlocking waits for the suspend call itself; the checks still poll, since the logs
            // reach the server on its own thread.
            runBlocking { PostLogInitializer.initPostLog() }
            until { getPrefs().getBoolean("isPostInstallLog", false) && deviceLogs().size == 2 }
            assertTrue(getPrefs().getBoolean("isPostInstallLog", false))
            assertEquals(referrer, getPrefs().getString("referrer", ""))
            val install = installLogs().single().getJSONObject("install")
            assertEquals(referrer, install.getString("referrer"))
            // 1700000100 is the client install_begin_timestamp_seconds, not the server value
            // 1700000101, so the log carries the client time.
            assertEquals(1700000100, install.getLong("install_begin_time"))
            // The second /ip request, answered with 200.
            assertEquals("203.0.113.9", deviceLogs()[1].getString("ip"))

            runBlocking { PostLogInitializer.initPostLog() }
            until { deviceLogs().size == 3 }
            assertEquals(1, installLogs().size)
            // Still 2 asks: the third run posted a device log without asking for the IP again.
            assertEquals(2, ipAsks)
        } finally {
            System.clearProperty("button.logEndpoint")
        }

        // The next start reports a user who came through a campaign (the saved referrer holds gclid).
        assertFalse(FirebaseAnalytics.events.any { it.name == "btn_refer_user" })
        // Calling onCreate again acts as the next start of the app.
        Host.app.onCreate()
        assertEquals(1, FirebaseAnalytics.events.count { it.name == "btn_refer_user" })
        getPrefs().edit().putString("referrer", "utm_source=google-play&utm_medium=organic").commit()
        Host.app.onCreate()
        // The organic referrer holds no gclid, so the count stays at 1.
        assertEquals(1, FirebaseAnalytics.events.count { it.name == "btn_refer_user" })
    }
}
