/*
 * Tracks whether any activity of the app is visible by counting lifecycle callbacks, and records
 * when the app went to the background. Start and resume each add one, and pause and stop each
 * remove one through onActivityHidden, so a visible activity counts twice. Reaching zero clears
 * the shared App9b.isForeground flag and stores the time. A start after at least 3000 ms in the
 * background opens Splashb9bActivity, and an AdActivity that stops is finished 2500 ms later if
 * the app is still in the background.
 */
package app.vpn

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.garnolin.button.activityb9b.Splashb9bActivity
import com.garnolin.button.comb9bmon.App9b
import com.google.android.gms.ads.AdActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    var activityCount = 0
    /**
     * -1 means no background period is being timed; start and resume reset it.
     */
    var stoppedAtMillis: Long = -1

    fun onActivityHidden() {
        activityCount--
        if (activityCount <= 0) {
            App9b.isForeground = false
            stoppedAtMillis = System.currentTimeMillis()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Back from the background after at least 3 seconds: show the splash screen again
        if (stoppedAtMillis != -1L && System.currentTimeMillis() - stoppedAtMillis >= 3000) {
            stoppedAtMillis = -1L
            if (activity !is Splashb9bActivity) {
                activity.startActivity(Intent(activity, Splashb9bActivity::class.java))
            }
        }
        App9b.isForeground = true
        stoppedAtMillis = -1L
        activityCount++
    }

    override fun onActivityResumed(activity: Activity) {
        App9b.isForeground = true
        stoppedAtMillis = -1L
        activityCount++
    }

    override fun onActivityStopped(activity: Activity) {
        onActivityHidden()
        if (activity is AdActivity) {
            // Close an ad screen that is still open while the app stays in the background
            CoroutineScope(Dispatchers.Main).launch {
                delay(2500)
                // If the app returned during the delay, resume or start set stoppedAtMillis to -1
                // and isForeground to true, so the ad stays open.
                if (stoppedAtMillis != -1L && !App9b.isForeground && !activity.isFinishing) {
                    activity.finish()
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        onActivityHidden()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
