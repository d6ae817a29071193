package settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import core.VpnServiceController

/** The service side's settings, kept in the device-protected storage context. */
object SettingsStore {
    /** Direct-boot aware storage exists from API 24. */
    val isSupported: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    val prefs: Prefs
        get() = Prefs(VpnServiceController.context().getSharedPreferences("config", Context.MODE_PRIVATE))

    class Prefs(private val preferences: SharedPreferences) {
        /** Null when the key was never stored. */
        fun getLong(key: String): Long? =
            if (preferences.contains(key)) preferences.getLong(key, 0L) else null

        fun putLong(key: String, value: Long) {
            preferences.edit().putLong(key, value).apply()
        }
    }
}
