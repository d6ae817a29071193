/*
 * Shows a privacy page in a WebView with JavaScript enabled, with the back control handled by an
 * ActivityClickListener. On destroy it empties the WebView, detaches it from its parent and
 * destroys it before the base teardown runs.
 */
package com.garnolin.button.activityb9b

import android.annotation.SuppressLint
import android.view.ViewGroup
import com.garnolin.button.baseb9b.Baseb9bActivity
import com.botton.rapid.connection.tool.R
import databinding.PrivacyB9bBinding
import app.server.ActivityClickListener

class PrivacyB9bActivity: Baseb9bActivity<PrivacyB9bBinding>(R.layout.activity_b9b_privacy) {


    override fun initData() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        binding.back.setOnClickListener(ActivityClickListener(this))
        val privacyUrl = "https://privacy.example/home"
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl(privacyUrl)
    }

    override fun onDestroy() {
        // Swapping in empty HTML and clearing history drops the loaded page before the view is
        // removed and destroyed.
        binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        binding.webView.clearHistory()
        (binding.webView.parent as ViewGroup).removeView(binding.webView)
        binding.webView.destroy()
        super.onDestroy()
    }

}
