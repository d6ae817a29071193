/*
 * Builds the settings screen. Each of the five buttons gets a SettingClickListener told apart only
 * by an index. There is no data to load, so initData stays empty.
 */
package com.garnolin.button.activityb9b

import com.garnolin.button.baseb9b.Baseb9bActivity
import com.botton.rapid.connection.tool.R
import databinding.SettingB9bBinding
import app.server.SettingClickListener

class SettingActivityb9b: Baseb9bActivity<SettingB9bBinding>(R.layout.activity_settingb9b) {


    override fun initData() {

    }

    override fun initView() {
        // 0 back, 1 mail, 2 privacy, 3 rate, 4 share
        binding.back.setOnClickListener(SettingClickListener(this, 0))
        // Every listener gets this activity, so it can act from the settings screen itself.
        binding.contact.setOnClickListener(SettingClickListener(this, 1))
        binding.privacy.setOnClickListener(SettingClickListener(this, 2))
        binding.rate.setOnClickListener(SettingClickListener(this, 3))
        binding.share.setOnClickListener(SettingClickListener(this, 4))
    }

}
