/*
 * Opens settings from home through Host.next and checks what each entry starts, read back with
 * nextStartedActivity, then follows the privacy page's WebView from load to destroy. The contact
 * entry shows a toast with the address while nothing resolves a mailto intent, and starts that
 * intent once a mail app resolves it.
 */
package com.garnolin.button

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.garnolin.button.activityb9b.PrivacyB9bActivity
import com.garnolin.button.activityb9b.SettingActivityb9b
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The settings screen and the privacy page. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun eachSettingEndsInItsIntentOrToast() {
        val main = Host.home()
        main.binding.menuButton.performClick()
        val s = Host.next<SettingActivityb9b>(main)!!
        val started = { shadowOf(s).nextStartedActivity }
        // The rate and share entries both point at the store page for the app's own package name.
        val store = "https://play.google.com/store/apps/details?id=" + Host.app.packageName

        s.binding.contact.performClick()
        // No activity resolves mailto yet, so contact starts nothing and falls back to the toast.
        assertNull(started())
        assertEquals("Contact us email is contact@mail.example", ShadowToast.getTextOfLatestToast())
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@mail.example"))
        shadowOf(s.packageManager).addResolveInfoForIntent(mail,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "Mail" } })
        s.binding.contact.performClick()
        // filterEquals compares action, data, type, class and categories but not extras.
        assertTrue(mail.filterEquals(started()))

        s.binding.privacy.performClick()
        assertEquals(PrivacyB9bActivity::class.java.name, started().component!!.className)
        s.binding.rate.performClick()
        started().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(store, it.dataString)
        }
        s.binding.share.performClick()
        started().let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            // The chooser carries the ACTION_SEND intent in EXTRA_INTENT.
            val send = it.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertEquals(store, send.getStringExtra(Intent.EXTRA_TEXT))
        }
        s.binding.back.performClick()
        assertTrue(s.isFinishing)
    }

    @Test
    fun privacyPageLoadsClosesAndCleansUp() {
        val c = Robolectric.buildActivity(PrivacyB9bActivity::class.java).setup()
        val web = c.get().binding.webView
        assertEquals("https://privacy.example/home", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        c.get().binding.back.performClick()
        assertTrue(c.get().isFinishing)
        // Runs the rest of the lifecycle; destroying the activity must detach the WebView from its
        // parent and destroy it.
        c.pause().stop().destroy()
        assertNull(web.parent)
        assertTrue(shadowOf(web).wasDestroyCalled())
    }
}
