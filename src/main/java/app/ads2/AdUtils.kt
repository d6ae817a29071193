package app.ads2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.postlog.PostAdValue
import app.remote.ConfigHolder
import app.vpn.getPrefs
import com.botton.rapid.connection.tool.R
import com.garnolin.button.adb9b.SpaceButton
import com.garnolin.button.beanb9b.AdBeanBtn
import com.garnolin.button.beanb9b.AdListBeanBtn
import com.garnolin.button.comb9bmon.App9b
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.NativeAd
import com.google.android.gms.ads.NativeAdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.jvm.internal.Ref

/**
 * Loads, shows and places the ads of the five slots.
 *
 * The ad units of a slot come from ConfigHolder.adList, else from the "btnAdc" JSON saved by the
 * last config fetch; with neither, a slot has no units and never holds an ad. Units are tried from
 * the highest btn_pro down until one loads. btn_t says the kind of ad: "nat" is a native ad, any
 * other value a full-screen (interstitial) ad.
 */
object AdUtils {
    private const val NATIVE = "nat"

    private fun unitsOf(slot: SpaceButton): List<AdBeanBtn> {
        val list = ConfigHolder.adList
            ?: getPrefs().getString("btnAdc", null)?.let {
                runCatching { Gson().fromJson(it, AdListBeanBtn::class.java) }.getOrNull()
            }
            ?: return emptyList()
        val units: List<AdBeanBtn>? = when (slot) {
            SpaceButton.OPEN -> list.btn_sp
            SpaceButton.HOME -> list.btn_m_n
            SpaceButton.RESULT -> list.btn_r_n
            SpaceButton.CONNECTION -> list.btn_m_i
            SpaceButton.BACK -> list.btn_ser_i
        }
        // A key missing from the JSON leaves its list null.
        return units.orEmpty().sortedByDescending { it.btn_pro }
    }

    /**
     * Loads an ad into [slot] unless it holds one, one is loading or it has no units; [callback]
     * runs when this load ends (loaded or every unit failed), or at once when nothing is loaded.
     */
    fun preloadAd(slot: SpaceButton, callback: () -> Unit) {
        val wrap = slot.adWrapButton
        val units = unitsOf(slot)
        if (wrap.ad != null || wrap.loading || units.isEmpty()) {
            callback()
            return
        }
        wrap.loading = true
        val requestCity = App9b.currentServer?.b9b_ci ?: ""
        load(slot, units, 0, requestCity) { ad ->
            wrap.loading = false
            wrap.ad = ad
            callback()
        }
    }

    fun SpaceButton.preload() {
        preloadAd(this, EmptyCallback)
    }

    private fun load(slot: SpaceButton, units: List<AdBeanBtn>, index: Int, requestCity: String, done: (Any?) -> Unit) {
        if (index == units.size) {
            done(null)
            return
        }
        val unit = units[index]
        val facts = JSONObject()
            .put("ad_unit", unit.btn_id)
            .put("ad_slot", slot.name)
            .put("ad_kind", unit.btn_t)
        val onPaid = OnPaidEventListener { value ->
            CoroutineScope(Dispatchers.IO).launch {
                PostAdValue(facts, Ref.ObjectRef<String>().apply { element = "" }, value, requestCity).postAdValue()
            }
        }
        val tryNext = { load(slot, units, index + 1, requestCity, done) }
        if (unit.btn_t == NATIVE) {
            NativeAd.load(App9b.mApp, unit.btn_id, object : AdLoadCallback<NativeAd> {
                override fun onAdLoaded(ad: NativeAd) {
                    ad.setOnPaidEventListener(onPaid)
                    done(ad)
                }

                override fun onAdFailedToLoad(error: String) = tryNext()
            })
        } else {
            InterstitialAd.load(App9b.mApp, unit.btn_id, object : AdLoadCallback<InterstitialAd> {
                override fun onAdLoaded(ad: InterstitialAd) {
                    ad.setOnPaidEventListener(onPaid)
                    done(ad)
                }

                override fun onAdFailedToLoad(error: String) = tryNext()
            })
        }
    }

    /**
     * Shows the full-screen ad loaded in [slot], if any, and answers whether it did. The ad leaves
     * the slot (kept as lastAd). App9b.isAdShowing is set while it is up; on dismissal [onClose]
     * runs first and the flag is cleared after it, because ResultNavigationAction acts only while
     * the flag is set.
     */
    fun showAd(activity: Activity, slot: SpaceButton, onClose: () -> Unit): Boolean {
        val wrap = slot.adWrapButton
        val ad = wrap.ad as? InterstitialAd ?: return false
        wrap.lastAd = ad
        wrap.ad = null
        ad.setFullScreenContentCallback {
            onClose()
            App9b.isAdShowing = false
        }
        App9b.isAdShowing = true
        ad.show(activity)
        return true
    }

    /**
     * Binds the native ad loaded in [slot] into a new [layoutId] view (a NativeAdView with the
     * ad_headline, ad_body and ad_call_to_action texts) and answers it, or null when the slot holds
     * no native ad. The ad leaves the slot (kept as lastAd).
     */
    fun inflateNativeAd(inflater: LayoutInflater, layoutId: Int, slot: SpaceButton): View? {
        val wrap = slot.adWrapButton
        val ad = wrap.ad as? NativeAd ?: return null
        wrap.lastAd = ad
        wrap.ad = null
        val view = inflater.inflate(layoutId, null) as NativeAdView
        view.findViewById<TextView>(R.id.ad_headline).text = ad.headline
        view.findViewById<TextView>(R.id.ad_body).text = ad.body
        view.findViewById<TextView>(R.id.ad_call_to_action).text = ad.callToAction
        view.setNativeAd(ad)
        return view
    }
}
