/*
 * Fetches the public IP with a blocking GET and caches it in PostManager.publicIp. Once that cache
 * is non-empty, later calls return it without a request.
 */
package app.postlog

import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class NetworkIpFetcher {

    /**
     * 拉取外网 IP（ipinfo.io），结果存入 PostManager.publicIp；已有值时直接返回。
     * 调用方自己 `withContext(Dispatchers.IO)`。
     */

    fun fetch(): String {
        // Empty publicIp means no IP is cached; a failed request keeps it empty, so later calls
        // retry.
        if (PostManager.publicIp == "") {
            try {
                val client = OkHttpClient()
                // The URL can be overridden by the button.ipInfoUrl system property; otherwise
                // ipinfo.io's JSON endpoint is used.
                val request = Request.Builder()
                    .header("Connection", "close")
                    .url(System.getProperty("button.ipInfoUrl", "https://ipinfo.io/json"))
                    .method("GET", null)
                    .build()
                var response = client.newCall(request).execute()
                var rpResult = ""

                rpResult = response.body?.string() ?: ""
                if (response.isSuccessful && response.code == 200 && rpResult.isNotEmpty()) {
                    // optString yields an empty string if the ip key is missing, so the cache
                    // stays empty; malformed JSON throws and is swallowed below.
                    val sLog = JSONObject(rpResult).optString("ip")
                    PostManager.publicIp = sLog ?:""
                }
            } catch (e: Throwable) { }
        }
        return PostManager.publicIp
    }
}
