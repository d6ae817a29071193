package app.postlog

import app.vpn.getPrefs
import com.android.installreferrer.api.InstallReferrerClient
import com.garnolin.button.comb9bmon.App9b
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 初始化安装日志上报。
 */

object PostLogInitializer {

    /**
     * 顺序：
     *   1. AdvertisingIdClient.getAdvertisingIdInfo → 填 advertisingId + adTrackingTag
     *   2. NetworkIpFetcher.fetch → 填外网 IP（publicIp）
     *   3. 安装日志未上传时：已有 referrer 与 InstallInfo 则直接上传并结束，否则启动 ReferrerClient 拉取
     *   4. 上传设备信息日志
     */

    suspend fun initPostLog() {
        // 阶段 1：AdId + adTrackingTag
        try {
            val aic = AdvertisingIdClient.getAdvertisingIdInfo(App9b.mApp)
            PostManager.advertisingId = aic.id ?: ""
            // On failure, advertisingId and adTrackingTag keep their previous values.
            PostManager.adTrackingTag = if (aic.isLimitAdTrackingEnabled) "fiery" else "gorham"
        } catch (e: Throwable) {
            // 获取失败时忽略
        }

        // 阶段 2：NetworkIpFetcher → 外网 IP
        withContext(Dispatchers.IO) {
            val mFetcher = NetworkIpFetcher()
            // Result is ignored; the call only caches the public IP in PostManager.publicIp for
            // later logs.
            mFetcher.fetch()
        }

        // 阶段 3：安装日志未上传时处理 referrer
        val bIsOk = getPrefs().getBoolean("isPostInstallLog", false)
        if (!bIsOk) {
            //检查对应 pref 是否存在
            val sRefer = getPrefs().getString("referrer", "") ?: ""
            //存在则不继续请求
            if (sRefer.isNotEmpty()) {
                val sInstall = getPrefs().getString("InstallInfo", "") ?: ""
                // With both referrer and InstallInfo saved, the install log is re-sent and the
                // function returns after posting the device-info log that stage 4 would send.
                if (sInstall.isNotEmpty()) {
                    val mInstallInfo = JSONObject(getPrefs().getString("InstallInfo", "") ?: "")
                    PostManager.postWithExtras(mInstallInfo)
                    val mPreData = PostManager.buildDeviceInfo()
                    mPreData.put("platypus", "share")
                    PostManager.postLog(mPreData, NoOpAction, 1)
                    return
                }
            }
            //不存在则请求
            val mAppCtx = App9b.mApp
            //启动客户端
            val mReferrerClient = InstallReferrerClient.newBuilder(mAppCtx).build()
            // Reached when referrer or InstallInfo is empty.
            mReferrerClient.startConnection(ReferrerCallback(mReferrerClient))
        }

        // 阶段 4：上传设备信息
        val mPreData = PostManager.buildDeviceInfo()
        mPreData.put("platypus", "share")
        PostManager.postLog(mPreData, NoOpAction, 1)
    }
}
