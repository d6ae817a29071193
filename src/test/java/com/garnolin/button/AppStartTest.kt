package com.garnolin.button

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The start runner and the cold-start test: App9b comes from the manifest, the launcher intent
 * opens the splash, the main looper runs its course, and the screen in front is printed.
 * Robolectric starts no activity by itself: the activity the app asked for is created here.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun coldStartEndsOnTheHomeScreen() {
        val app = Host.app
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var front: Activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // Run the looper through the splash's waits (at most 4 s + 10 s) until it hands on.
        for (step in 1..30) {
            Host.idle()
            front = Host.next(front) ?: continue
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
