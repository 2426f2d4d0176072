package com.taltelin.kpay.ui.login.reg.pattern

import android.os.Bundle
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.ui.login.PatternViewModel

class PatternRegActivity : BaseActivity() {

    private val viewModel: PatternViewModel by lazyViewModel(PatternViewModel::class.java)

    override fun injectMembers(component: Any) =
        (component as PatternRegActivity_GeneratedInjector).injectPatternRegActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reg_pattern)
    }
}
