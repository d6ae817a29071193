/*
 * Covers the server list and the result screen. rows idles the main looper and wraps each child of
 * the list's RecyclerView in ItemServerBinding. highlighted gives the names whose selected icon
 * shows, and pick clicks the row with a given name. Each test starts from App9b's static
 * connection fields and the saved name pref: the pref marks the highlighted row, and isConnected
 * decides whether a pick returns at once or asks first.
 */
package com.garnolin.button

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import app.vpn.getPrefs
import com.botton.rapid.connection.tool.R
import com.garnolin.button.activityb9b.Resultb9bActivity
import com.garnolin.button.activityb9b.ServerListb9bActivity
import com.garnolin.button.comb9bmon.App9b
import com.github.shadowsocks.bg.BaseService.State
import databinding.ItemServerBinding
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSystem

/** The server list and the result screen. */
@RunWith(RobolectricTestRunner::class)
class ServerListTest {

    private fun rows(list: ServerListb9bActivity): List<ItemServerBinding> {
        // Idles first, so posted updates such as a changed highlight reach the rows before they
        // are read.
        Host.idle()
        val rv = list.binding.recyclerView
        return (0 until rv.childCount).map { ItemServerBinding(rv.getChildAt(it)) }
    }

    private fun highlighted(list: ServerListb9bActivity) =
        rows(list).filter { it.selectedIcon.visibility == View.VISIBLE }.map { it.nameText.text.toString() }

    private fun pick(list: ServerListb9bActivity, name: String) =
        rows(list).first { it.nameText.text.toString() == name }.itemLayout.performClick()

    @Test
    fun pickWhileDisconnectedLandsOnHomeAndConnects() {
        App9b.isConnected = false
        getPrefs().edit().putString("name", "Japan - Tokyo").commit()
        val main = Host.home()
        main.binding.serverButton.performClick()
        val list = Host.next<ServerListb9bActivity>(main)!!
        val r = rows(list)
        assertEquals(listOf("Fast Server", "Canada - Montreal", "Japan - Tokyo"), r.map { it.nameText.text.toString() })
        assertEquals(listOf(R.drawable.ic_default_icon, R.drawable.ic_circle_canada, R.drawable.ic_n_circle_japan),
            r.map { shadowOf(it.flagImage.drawable).createdFromResId })
        // The saved name pref marks only the Japan - Tokyo row.
        assertEquals(listOf("Japan - Tokyo"), highlighted(list))

        pick(list, "Canada - Montreal")
        assertTrue(list.isFinishing)
        val data = shadowOf(list).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        assertEquals("Canada", data.getStringExtra("country"))
        // Robolectric hands back no result by itself, so the list's result is delivered to main by
        // hand; main then shows Canada and, being disconnected, starts connecting.
        shadowOf(main).receiveResult(list.intent, Activity.RESULT_OK, data)
        Host.idle()
        assertEquals("Canada", main.binding.countryName.text.toString())
        assertEquals("Canada - Montreal", main.viewModel.serverName)
        assertEquals(State.Connecting, main.state)
    }

    @Test
    fun switchWhileConnectedAsksFirst() {
        App9b.isConnected = true
        getPrefs().edit().putString("name", "Japan - Tokyo").commit()
        val list = Robolectric.buildActivity(ServerListb9bActivity::class.java).setup().get()
        fun ask(): AlertDialog {
            pick(list, "Canada - Montreal")
            return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        }
        // Answering no puts the highlight back on the saved server.
        ask().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(listOf("Japan - Tokyo"), highlighted(list))
        // While the dialog is open, the picked row is already highlighted.
        val d = ask()
        assertEquals(listOf("Canada - Montreal"), highlighted(list))
        // Cancelling the dialog restores the saved highlight too.
        d.cancel()
        assertEquals(listOf("Japan - Tokyo"), highlighted(list))
        pick(list, "Japan - Tokyo")
        // Picking the server in use opens no new dialog, since the latest dialog is still d, and
        // the list stays open.
        assertSame(d, ShadowAlertDialog.getLatestAlertDialog())
        assertFalse(list.isFinishing)
        // Answering yes returns RESULT_OK with the picked name and closes the list.
        ask().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.idle()
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        assertEquals("Canada - Montreal", shadowOf(list).resultIntent.getStringExtra("name"))
        assertTrue(list.isFinishing)

        // Back with no BACK ad loaded just closes the list.
        val other = Robolectric.buildActivity(ServerListb9bActivity::class.java).setup().get()
        other.binding.back.performClick()
        assertTrue(other.isFinishing)
    }

    @Test
    fun resultScreenShowsLiveTimerOrFinalDuration() {
        App9b.connectedCountry = "Japan"
        App9b.isConnected = true
        // 3,725,000 ms is 3,725 s, that is 1 h 2 min 5 s, hence 01:02:05; ShadowSystem's time
        // follows Robolectric's clock.
        App9b.connectTime = ShadowSystem.currentTimeMillis() - 3_725_000
        val live = Robolectric.buildActivity(Resultb9bActivity::class.java).setup().get()
        assertEquals(R.drawable.ic_n_circle_japan, shadowOf(live.binding.flag.drawable).createdFromResId)
        assertEquals("01:02:05", live.binding.time.text.toString())
        // While connected, the timer moves on with the main clock: one second later it reads
        // 01:02:06.
        Host.idle(1000)
        assertEquals("01:02:06", live.binding.time.text.toString())

        App9b.isConnected = false
        // 90,000 ms is 1 min 30 s, shown as 00:01:30 in red with the disconnect status.
        App9b.connectTime = ShadowSystem.currentTimeMillis() - 90_000
        val done = Robolectric.buildActivity(Resultb9bActivity::class.java).setup().get()
        assertEquals("00:01:30", done.binding.time.text.toString())
        assertEquals(done.getColor(R.color.red), done.binding.time.currentTextColor)
        assertEquals("Disconnection succeed", done.binding.status.text.toString())
    }
}
