package com.garnolin.button.baseb9b

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Base of the app's screens: sets [layoutId] as the content through data binding, keeps the
 * binding in [binding], then runs initView() and initData() in that order.
 */
abstract class Baseb9bActivity<B : ViewDataBinding>(private val layoutId: Int) : ComponentActivity() {

    lateinit var binding: B

    /** True from onResume to onPause. */
    var isForeground = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        initView()
        initData()
    }

    open fun initView() {
    }

    open fun initData() {
    }

    override fun onResume() {
        super.onResume()
        isForeground = true
    }

    override fun onPause() {
        isForeground = false
        super.onPause()
    }
}
