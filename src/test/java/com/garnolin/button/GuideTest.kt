/*
 * Drives MainActivity's first launch under an A/B config: firstLaunch clears every pref, stores
 * the config under btn_ab_config and empties the recorded analytics events before building the
 * activity, so each check sees only that launch. A btn_pab_ratio of 100 shows the guide, which
 * back hides and whose tap asks for VPN permission. A ratio of 0 with btn_pab_start 1 shows no
 * guide and starts connecting 300 ms later.
 */
package com.garnolin.button

import android.content.Intent
import android.view.View
import app.vpn.getPrefs
import com.github.shadowsocks.bg.BaseService.State
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

/** The A/B guide (group A) and the auto-connect (group B) on the first launch of the home screen. */
@RunWith(RobolectricTestRunner::class)
class GuideTest {

    private fun firstLaunch(config: String): MainActivity {
        getPrefs().edit().clear().putString("btn_ab_config", config).commit()
        FirebaseAnalytics.events.clear()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun logged(name: String) = FirebaseAnalytics.events.any { it.name == name }

    @Test
    fun groupAShowsTheGuideOnceAndItsTapAsksPermission() {
        val ask = Intent("ask.vpn")
        // A non-null prepare result means permission is not held yet, so the guide's tap must
        // start exactly this intent, as checked on the started activity below.
        ShadowVpnService.setPrepareResult(ask)
        val first = firstLaunch("""{"btn_pab_ratio":"100"}""")
        assertEquals(View.VISIBLE, first.binding.guideLayer.visibility)
        assertEquals(View.VISIBLE, first.binding.guideAnimation.visibility)
        first.onBackPressed() // back only hides the guide
        assertEquals(View.GONE, first.binding.guideLayer.visibility)
        assertFalse(first.isFinishing)
        // The one-time flag is spent: the next home screen shows no guide until it is set again.
        assertEquals(View.GONE, Robolectric.buildActivity(MainActivity::class.java).setup().get().binding.guideLayer.visibility)
        // Re-arms the one-time flag so this new home screen shows the guide again.
        core.GuideConfig.flag = true
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.binding.guideAnimation.performClick()
        assertEquals(ask, shadowOf(home).nextStartedActivityForResult.intent)
        assertTrue(logged("btn_action_a_link"))
        assertEquals(View.GONE, home.binding.guideLayer.visibility)
    }

    @Test
    fun groupBAutoConnectsAfter300ms() {
        // A null prepare result means permission is already held, so the delayed auto-connect can
        // reach Connecting with no permission screen.
        ShadowVpnService.setPrepareResult(null)
        val home = firstLaunch("""{"btn_pab_ratio":"0","btn_pab_start":"1"}""")
        assertEquals(View.GONE, home.binding.guideLayer.visibility)
        assertFalse(logged("btn_v_link"))
        // Moves the main clock by exactly the 300 ms delay; the asserts above it ran before the
        // clock moved and saw no auto-connect yet.
        Host.idle(300)
        assertTrue(logged("btn_action_b_link"))
        assertEquals(State.Connecting, home.state)
    }
}
