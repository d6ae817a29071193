package app.postlog

import android.os.Build
import android.util.Log
import app.vpn.getPrefs
import com.garnolin.button.comb9bmon.App9b
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import util.AppInfo
import java.io.IOException
import java.util.Locale

/**
 * Posts the install, device-info and ad-value logs as JSON to the log endpoint, the system
 * property button.logEndpoint; without it nothing is posted.
 */
object PostManager {

    /** Cached public IP; empty while unknown. */
    var publicIp = ""

    /** Advertising id. */
    var advertisingId = ""

    /** Ad-tracking state of the advertising id. */
    var adTrackingTag = ""

    private val client by lazy { OkHttpClient() }

    /** The device and app facts every log starts from; callers add their own fields. */
    fun buildDeviceInfo(): JSONObject {
        val ctx = App9b.mApp
        val info = AppInfo.get(ctx)
        return JSONObject()
            .put("package", ctx.packageName)
            .put("version", info.versionName ?: "")
            .put("os", "android")
            .put("os_version", Build.VERSION.RELEASE ?: "")
            .put("brand", Build.BRAND ?: "")
            .put("model", Build.MODEL ?: "")
            .put("locale", Locale.getDefault().toString())
            .put("ip", publicIp)
            .put("ad_id", advertisingId)
            .put("ad_tracking", adTrackingTag)
    }

    /**
     * Posts [json]; [kind] names the log in the log output (0 ad value, 1 device info).
     * [callback] runs after a successful post.
     */
    fun postLog(json: JSONObject, callback: () -> Unit, kind: Int) {
        post(json, if (kind == 0) "ad value" else "device info", callback)
    }

    /** Posts the install log: the device facts with the install facts under "install". */
    fun postWithExtras(json: JSONObject) {
        val data = buildDeviceInfo()
        data.put("install", json)
        post(data, "install") {
            getPrefs().edit().putBoolean("isPostInstallLog", true).apply()
        }
    }

    private fun post(json: JSONObject, name: String, onSuccess: () -> Unit) {
        val url = System.getProperty("button.logEndpoint") ?: return
        val request = Request.Builder()
            .url(url)
            .post(json.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.w("PostManager", "$name log failed: $e")
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    Log.d("PostManager", "$name log: ${it.code}")
                    if (it.isSuccessful) onSuccess()
                }
            }
        })
    }
}
