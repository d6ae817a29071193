package app.vpn

import android.content.Context
import android.content.SharedPreferences
import com.garnolin.button.comb9bmon.App9b

val prefsLazy: Lazy<SharedPreferences> = lazy {
    App9b.mApp.getSharedPreferences("Button", Context.MODE_PRIVATE)
}

fun getPrefs(): SharedPreferences = prefsLazy.value

/**
 * Returns "Fast Server" when nothing is stored under "name".
 */
fun getServerName(): String = getPrefs().getString("name", "Fast Server") ?: "Fast Server"

/**
 * How long the install-log reporting waits after the cold start, in ms, so it does not compete
 * with the first screen.
 */
fun getElapsedTime(): Long = 1000L
