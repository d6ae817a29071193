/*
 * Sets up the application at process start: it wires the VPN controller, moves the config database
 * and user rules into the controller's context, adds a log tree, copies the bundled ACL assets
 * after each app update and creates notification channels, all in every process. A process whose
 * name contains ":bg" stops there. Only other processes store the singleton, fetch remote config,
 * load region limits, track activities, start the Mobile Ads SDK, schedule post-logging, bind the
 * VPN service and report campaign referrers. The companion fields are mutable state shared across
 * the whole process, and because mApp is lateinit, reading it in the ":bg" process throws.
 */
package com.garnolin.button.comb9bmon

import app.postlog.PostLogInitializer
import app.remote.RemoteConfigFetcher
import adsinit.AdsLog
import adsinit.InitStatusTask
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.RemoteException
import app.vpn.ActivityLifecycleTracker
import appstate.AdsInitObserver
import app.vpn.getElapsedTime
import app.vpn.getPrefs
import app.vpn.ServiceStateObserver
import app.vpn.VpnServiceCallback
import com.garnolin.button.activityb9b.Splashb9bActivity
import com.garnolin.button.beanb9b.SerBeanb9b
import com.github.shadowsocks.core.R
import com.github.shadowsocks.utils.DirectBoot
import com.google.android.gms.internal.ads.eo
import com.google.android.gms.internal.ads.ep
import com.google.android.gms.internal.ads.fo
import com.google.android.gms.internal.ads.ke0
import com.google.android.gms.internal.ads.kp
import com.google.android.gms.internal.ads.s50
import com.google.android.gms.internal.ads.tl
import com.google.android.gms.internal.ads.vx
import com.google.android.gms.internal.ads.yx
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import config.RemoteConfigRegistry
import core.LogTree
import core.ServiceHelper
import core.VpnServiceController
import fetch.CachedFetchTask
import fetch.FetchResultMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Log2
import app.button.RegionRestriction
import rules.ProfileHolder
import settings.SettingsStore
import wrapper.ObjectHandle
import java.io.File
import java.io.IOException

class App9b : Application() {
    companion object {
        @JvmStatic
        lateinit var mApp: App9b
        @JvmField var isConnected = false
        @JvmField var connectedCountry = ""
        @JvmField var connectTime: Long = 0L
        @JvmField var ready: Boolean = false
        @JvmField var isServiceActive: Boolean = false
        @JvmField var currentServer: SerBeanb9b? = null
        @JvmField var isAdShowing = false
        @JvmField var guideShown = false
        @JvmField var splashShown = false
        @JvmField var shouldOpenMain = true
        @JvmField var isForeground = false
        @JvmField var refreshHomeAd = true
    }

    override fun onCreate() {
        super.onCreate()
        val controller = VpnServiceController
        val clazz = Splashb9bActivity::class
        controller.application = this

        ServiceHelper(clazz)
            .also { controller.client = it }

        // On API 24 and later, config.db is moved from this context into controller.context(). A
        // readable custom-rules file resolved against this context is copied to the file resolved
        // by default and then deleted, so later starts find nothing to read and skip the copy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            controller.context().moveDatabaseFrom(this, "config.db")
            val fileHelper = ProfileHolder
            val file = fileHelper.fileFor("custom-rules-user", this)
            if (file.canRead()) {
                fileHelper.fileFor("custom-rules-user").writeText(file.readText())
                file.delete()
            }
        }
        System.setProperty("kotlinx.coroutines.debug", "on")
        FirebaseApp.initializeApp(controller.context())

        // Plant the log tree
        val tree = LogTree()
        // This keeps the dispatcher out of its own tree list.
        require(tree !== Log2.Dispatcher) { "Cannot plant Timber into itself." }
        // The lock keeps trees and the treeArray snapshot consistent. The array is rebuilt after
        // each add, so readers go through a fixed array instead of the live list.
        synchronized(Log2.trees) {
            Log2.trees.add(tree)
            Log2.treeArray = Log2.trees.toTypedArray()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && SettingsStore.isSupported && controller.storage().isUserUnlocked) {
            DirectBoot.b()
        }
        val prefs = SettingsStore.prefs
        // A missing timestamp becomes -1, which does not match the package's update time, so a
        // fresh install copies the assets too. After the copy the stored time matches until the
        // package is updated again.
        if ((prefs.getLong("assetUpdateTime") ?: -1L) != controller.packageInfo().lastUpdateTime) {
            // Copy the bundled ACL files once per app update
            val aclManager = assets
            try {
                // If list() returns null, the !! throws a NullPointerException, which the
                // IOException catch below does not handle.
                for (name in aclManager.list("acl")!!) {
                    aclManager.open("acl/$name").use { input ->
                        File(controller.context().noBackupFilesDir, name)
                            .outputStream()
                            .use { output -> input.copyTo(output) }
                    }
                }
            } catch (e: IOException) {
                Log2.error(e)
            }
            // The timestamp is stored even when the copy failed, so a failed copy is not retried
            // until the next update.
            prefs.putLong("assetUpdateTime", controller.packageInfo().lastUpdateTime)
        }
        // Channels exist only on API 26 and later. Creating a channel whose id already exists
        // updates its name, so running this on every start is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            controller.notificationManager().run {
                createNotificationChannels(listOf(
                    NotificationChannel("service-vpn", controller.resources().getText(R.string.service_vpn),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) NotificationManager.IMPORTANCE_MIN
                        else NotificationManager.IMPORTANCE_LOW),
                    NotificationChannel("service-proxy",
                        controller.resources().getText(R.string.service_proxy),
                        NotificationManager.IMPORTANCE_LOW),
                    NotificationChannel("service-transproxy",
                        controller.resources().getText(R.string.service_transproxy),
                        NotificationManager.IMPORTANCE_LOW),
                    NotificationChannel("service-subscription",
                        controller.resources().getText(R.string.service_subscription),
                        NotificationManager.IMPORTANCE_LOW)))
                deleteNotificationChannel("service-nat")
            }
        }

        // The rest only runs outside the ":bg" service process
        var isBackground = false
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // If this pid is missing from the list, isBackground stays false and the full
        // initialization below runs.
        for (processInfo in activityManager.runningAppProcesses) {
            if (processInfo.pid == Process.myPid()) {
                isBackground = processInfo.processName.contains(":bg")
                break
            }
        }
        if (isBackground) return
        mApp = this
        FirebaseApp.initializeApp(mApp)

        // Fetch and activate the remote config
        val firebase = FirebaseApp.getInstance()
        firebase.a()
        val remoteConfig = firebase.d.a(RemoteConfigRegistry::class.java).defaultClient()
        val fetchHandler = remoteConfig.fetchHandler
        // The minimum fetch interval is read from the stored fetch settings, with the library
        // constant used when none is stored.
        val minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds",
            com.google.firebase.remoteconfig.internal.a_2.i_3)
        // The fetch task runs on fetchHandler.c with the interval read above, and its result goes
        // through FetchResultMapper. RemoteConfigFetcher(remoteConfig, 1) is passed with
        // remoteConfig.executor, and RemoteConfigFetcher(remoteConfig, 0) is attached last.
        fetchHandler.e.b()
            .i(fetchHandler.c, CachedFetchTask(fetchHandler, minimumFetchInterval))
            .o(FetchResultMapper.instance)
            .p(remoteConfig.executor, RemoteConfigFetcher(remoteConfig, 1))
            .b(RemoteConfigFetcher(remoteConfig, 0))

        RegionRestriction.loadRegionLimit(RegionRestriction.instance)
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())

        // Start the Mobile Ads SDK and register the init observer
        val initObserver = AdsInitObserver
        val adsManager = fo.b()
        // There are three branches under one lock. If d is already set, the observer is only added
        // to list a. If e is set, the observer is called at once with a(). Otherwise d is set
        // first, so any later call in this process takes the first branch, and then the start
        // sequence runs.
        synchronized(adsManager.b) {
            if (adsManager.d) {
                fo.b().a.add(initObserver)
            } else if (adsManager.e) {
                initObserver.onAdsInitialized(adsManager.a())
            } else {
                adsManager.d = true
                fo.b().a.add(initObserver)
                try {
                    // vx.b is created once and reused on later calls.
                    if (vx.b == null) {
                        vx.b = vx()
                    }
                    vx.b.a(this, null)
                    adsManager.d(this)
                    adsManager.c.f3(eo(adsManager))
                    adsManager.c.N3(yx())
                    adsManager.c.h()
                    adsManager.c.B1(null, ObjectHandle<Any?>(null))
                    kp.c(this)
                    val initFlag: ep<Boolean> = kp.n3
                    // The log message and the posted InitStatusTask happen only when flag n3 reads
                    // false and c() does not end with "0". Otherwise the observer waits in list a.
                    if (!tl.d.c.a(initFlag) && !adsManager.c().endsWith("0")) {
                        AdsLog.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.")
                        adsManager.g = ke0(adsManager)
                        s50.b.post(InitStatusTask(adsManager, initObserver))
                    }
                } catch (e: RemoteException) {
                    // The exception is logged and swallowed. Because d stays true, later calls
                    // only add their observers to the list.
                    AdsLog.error("MobileAdsSettingManager initialization failed", e)
                }
            }
        }

        // Post-log setup waits getElapsedTime() milliseconds on an IO coroutine, so onCreate is
        // not blocked. The scope is not kept anywhere, so nothing here can cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            delay(getElapsedTime())
            PostLogInitializer.initPostLog()
        }
        // connect is called before stateListener is assigned to ServiceStateObserver.
        VpnServiceCallback(this).also {
            it.serviceManager.connect(it.context, it)
            it.stateListener = ServiceStateObserver
        }

        // Report users that came in through an ad campaign referrer
        val referrer = getPrefs().getString("referrer", "") ?: ""
        // For example, a stored referrer containing "gclid=abc" logs btn_refer_user, while an
        // empty referrer or one with none of these markers logs nothing. The event fires on every
        // start of a non-":bg" process for as long as the stored referrer matches.
        if (referrer.isNotEmpty() && (
                    referrer.contains("fb4a") ||
                            referrer.contains("gclid") ||
                            referrer.contains("not%20set") ||
                            referrer.contains("youtubeads") ||
                            referrer.contains("%7B%22"))) {
            FirebaseAnalytics.getInstance(mApp).logEvent("btn_refer_user", Bundle())
        }
    }
}
