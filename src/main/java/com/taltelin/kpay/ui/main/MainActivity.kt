package com.taltelin.kpay.ui.main

import android.os.Bundle
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseActivity

class MainActivity : BaseActivity() {

    private val viewModel: MainViewModel by lazyViewModel(MainViewModel::class.java)

    override fun injectMembers(component: Any) =
        (component as MainActivity_GeneratedInjector).injectMainActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
