package core

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.res.Resources
import android.os.Build
import android.os.UserManager
import com.github.shadowsocks.bg.VpnService
import util.AppInfo

/**
 * The app's handle on the VPN service side: the application, the notification client and the
 * storage context the service's data lives in.
 */
object VpnServiceController {
    lateinit var application: Application
    lateinit var client: ServiceHelper

    val app: Application get() = application

    /** Device-protected storage on API 24+, so the data can be read before the user unlocks. */
    fun context(): Context =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) application.createDeviceProtectedStorageContext() else application

    fun storage(): UserManager = application.getSystemService(Context.USER_SERVICE) as UserManager

    fun packageInfo(): PackageInfo = AppInfo.get(application)

    fun notificationManager(): NotificationManager =
        application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun resources(): Resources = application.resources

    fun startService() {
        val intent = Intent(application, VpnService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) application.startForegroundService(intent)
        else application.startService(intent)
    }
}
