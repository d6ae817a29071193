package core

import app.vpn.getPrefs
import com.garnolin.button.beanb9b.ABCBean
import com.google.gson.Gson
import kotlin.random.Random

/**
 * The A/B guide settings: the remote "btn_ab_config" (ABCBean), the group this install was drawn
 * into, and the flag that lets the guide or the auto-connect happen once.
 */
object GuideConfig {

    /** Read on every use, so a config saved after the fetch is seen; defaults when absent or bad. */
    val config: ABCBean
        get() = try {
            Gson().fromJson(getPrefs().getString("btn_ab_config", null), ABCBean::class.java) ?: ABCBean()
        } catch (e: Exception) {
            ABCBean()
        }

    /** "A" with a chance of btn_pab_ratio percent, else "B"; drawn once per install and kept. */
    val group: String
        get() = getPrefs().getString("btn_ab_group", null) ?: (if (Random.nextInt(100) < (config.btn_pab_ratio.toIntOrNull() ?: 50)) "A" else "B")
            .also { getPrefs().edit().putString("btn_ab_group", it).apply() }

    /** Holds on the first launch until checkGuide takes it. */
    var flag: Boolean
        get() = getPrefs().getBoolean("btn_ab_flag", true)
        set(value) = getPrefs().edit().putBoolean("btn_ab_flag", value).apply()
}
