package app.postlog

import com.garnolin.button.comb9bmon.App9b
import com.google.android.gms.ads.AdValue
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 广告收益数据上报：富集外网 IP + 注入 ad 平台元数据后发给日志接口。
 *
 * @param payload 调用方组装好的数据，由本类追加 IP 与收益字段
 * @param imCity  城市 holder，已连接服务器时写入服务器城市
 * @param adValue 广告 SDK 给出的收益数据
 * @param requestCity 请求时使用的 city
 */

class PostAdValue (
    private val payload: JSONObject, // 调用方 preData
    private val imCity: Ref.ObjectRef<String>,
    private val adValue: AdValue,
    private val requestCity: String,
) {

    suspend fun postAdValue() {
        // When connected, the server's IP and city are reported instead of the public IP;
        // otherwise imCity stays unchanged.
        if (App9b.isConnected) {
            payload.put("pascal", App9b.currentServer?.b9b_ip ?: "")
            imCity.element = App9b.currentServer?.b9b_ci ?: ""
        } else {
            val ip = withContext(Dispatchers.IO) {
                val mFetcher = NetworkIpFetcher()
                mFetcher.fetch()
            }
            payload.put("pascal", ip)
        }
        // adValue.precisionType indexes this list, so a value outside 0..3 throws
        // IndexOutOfBoundsException.
        payload.put("library", arrayListOf("UNKNOWN", "ESTIMATED", "PUBLISHER_PROVIDED", "PRECISE")[adValue.precisionType])
        payload.put("addle", adValue.valueMicros)
        payload.put("halifax", adValue.currencyCode)

        val mPreData = PostManager.buildDeviceInfo()
        // payload is nested whole, after the IP and revenue fields are added.
        mPreData.put("galilee", payload)
        mPreData.put("gloss/req_city", requestCity)
        mPreData.put("gloss/im_city", imCity.element)
        PostManager.postLog(mPreData, NoOpAction, 0)
    }
}
