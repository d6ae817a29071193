/*
 * Runs as the after-ad action given to AdUtils.showAd; when App9b.isAdShowing is true it opens the
 * result screen and preloads the next CONNECTION ad, otherwise it does nothing.
 */
package com.garnolin.button

import android.content.Intent

import com.garnolin.button.activityb9b.Resultb9bActivity
import com.garnolin.button.adb9b.SpaceButton
import com.garnolin.button.comb9bmon.App9b

import app.ads2.AdUtils
import app.ads2.EmptyCallback

class ResultNavigationAction(val activity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        if (App9b.isAdShowing) {
            activity.startActivity(Intent(activity, Resultb9bActivity::class.java))
            AdUtils.preloadAd(SpaceButton.CONNECTION, EmptyCallback)
        }
    }
}
