package app.vpn

import android.content.Context
import android.content.SharedPreferences
import com.garnolin.button.comb9bmon.App9b

val prefsLazy: Lazy<SharedPreferences> = lazy {
    App9b.appContext().getSharedPreferences("Button", Context.MODE_PRIVATE)
}

fun getPrefs(): SharedPreferences = prefsLazy.value

/**
 * Returns "Fast Server" when nothing is stored under "name".
 */
fun getServerName(): String = getPrefs().getString("name", "Fast Server") ?: "Fast Server"
