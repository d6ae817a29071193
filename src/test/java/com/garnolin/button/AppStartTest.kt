package com.garnolin.button

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.garnolin.button.comb9bmon.App9b
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start runner and the cold-start test: App9b comes from the manifest, the launcher intent
 * opens the splash, the main looper runs its course, and the screen in front is printed.
 * Robolectric starts no activity by itself: the activity the app asked for is created here.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun coldStartEndsOnTheHomeScreen() {
        val app = RuntimeEnvironment.getApplication() as App9b
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var front: Activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // The splash times its waits by the wall clock: run the looper until it hands on.
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
            intent = shadowOf(front).nextStartedActivity ?: continue
            // Only the app's own screens are created here; the system's VPN dialog stays the host's.
            if (intent.component == null) break
            front = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        }
        println("Screen in front: ${front.javaClass.name}")
        printViews(front.window.decorView, "  ")
        val home = front as MainActivity
        assertEquals("Fast Server", home.binding.countryName.text.toString())
        assertEquals("00:00:00", home.binding.statusText.text.toString())
        assertEquals(View.VISIBLE, home.binding.connectHint.visibility)
    }

    private fun printViews(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) view.resources.getResourceEntryName(view.id) else ""
        println("$indent${view.javaClass.simpleName} $id ${(view as? TextView)?.text?.let { "\"$it\"" } ?: ""}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), "$indent  ")
    }
}
