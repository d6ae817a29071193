/*
 * Lists servers through a ServerAdapter and returns the chosen one to the caller. When not
 * connected, a pick finishes with RESULT_OK and an Intent holding the server's name and country.
 * When connected to a different server, a dialog asks about disconnecting, and
 * ServerSelectListener, DialogConfirmListener and ServerListCancelListener handle the OK, Cancel
 * and dismiss outcomes. A back press first tries to show a BACK ad.
 */
package com.garnolin.button.activityb9b

import android.app.AlertDialog
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads2.AdUtils
import app.ads2.EmptyCallback
import app.button.DialogConfirmListener
import app.server.ActivityClickListener
import app.server.ServerAdapter
import app.server.ServerListCancelListener
import app.server.ServerSelectListener
import app.vpn.getServerName
import com.garnolin.button.adb9b.SpaceButton
import com.garnolin.button.baseb9b.Baseb9bActivity
import com.garnolin.button.comb9bmon.App9b
import com.botton.rapid.connection.tool.R
import databinding.ServerListB9bBinding

class ServerListb9bActivity: Baseb9bActivity<ServerListB9bBinding>(R.layout.location_b9b_layout) {

   /**
    * Assigned in initView before the RecyclerView is given it.
    */
   lateinit var adapterb9b: ServerAdapter

    override fun onBackPressed() {
        // If showAd reports an ad was shown, the lambda finishes the activity later; otherwise
        // default back handling runs immediately.
        if (!AdUtils.showAd(this, SpaceButton.BACK) {
                finish()
            }) {
            super.onBackPressed()
        }
    }

    override fun initData() {
        // The BACK ad is preloaded here so it can be ready by the time the user presses back.
        AdUtils.preloadAd(SpaceButton.BACK, EmptyCallback)
    }

    override fun initView() {
        adapterb9b = ServerAdapter().apply {
            onServerSelected = { bean ->
                if (App9b.isConnected) {
                    // Picking the server already in use while connected does nothing, and no
                    // dialog appears.
                    if (getServerName() != bean.name) {
                            AlertDialog.Builder(this@ServerListb9bActivity)
                                .setOnCancelListener(ServerListCancelListener( this@ServerListb9bActivity))
                                .setMessage("You are currently connected to another server. Would you like to disconnect the current connection for you?")
                                .setNegativeButton("Cancel", DialogConfirmListener( this@ServerListb9bActivity))
                                .setPositiveButton("OK", ServerSelectListener( this@ServerListb9bActivity,bean))
                                .create().show()
                    }
                } else {
                    // The result Intent uses the extra keys "name" and "country", copied from the
                    // selected bean.
                    val result = Intent().apply {
                        putExtra("name", bean.name)
                        putExtra("country", bean.country)
                    }
                    setResult(RESULT_OK, result)
                    finish()
                }
            }

        }
        binding.apply {
            back.setOnClickListener(ActivityClickListener( this@ServerListb9bActivity ))
            recyclerView.adapter = adapterb9b
            recyclerView.layoutManager = LinearLayoutManager(this@ServerListb9bActivity)
        }
    }
}
