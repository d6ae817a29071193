/*
 * Handles the single answer of an install-referrer connection. On success it reads the referrer
 * details, saves them and passes them to PostManager's install log, and it closes the connection
 * on every path.
 */
package app.postlog

import android.os.RemoteException
import app.vpn.getPrefs
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import org.json.JSONObject

/**
 * Install-referrer result: on OK saves "referrer" and "InstallInfo" and posts the install log;
 * any other result saves nothing.
 */
class ReferrerCallback(private val client: InstallReferrerClient) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                // Reading the details can throw RemoteException. That is caught below, so nothing
                // is saved or posted, but the connection is still closed.
                val details = client.installReferrer
                // A null referrer is stored and posted as an empty string.
                val referrer = details.installReferrer ?: ""
                val installInfo = JSONObject()
                    .put("referrer", referrer)
                    .put("referrer_click_time", details.referrerClickTimestampSeconds)
                    .put("install_begin_time", details.installBeginTimestampSeconds)
                    .put("referrer_click_server_time", details.referrerClickTimestampServerSeconds)
                    .put("install_begin_server_time", details.installBeginTimestampServerSeconds)
                    .put("install_version", details.installVersion ?: "")
                    .put("instant", details.googlePlayInstantParam)
                // Saved before the post is queued, so the stored values exist even when the post
                // later fails.
                getPrefs().edit()
                    .putString("referrer", referrer)
                    .putString("InstallInfo", installInfo.toString())
                    .apply()
                PostManager.postWithExtras(installInfo)
            } catch (e: RemoteException) {
            }
        }
        // Runs whether the setup succeeded, failed or the read threw.
        client.endConnection()
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
