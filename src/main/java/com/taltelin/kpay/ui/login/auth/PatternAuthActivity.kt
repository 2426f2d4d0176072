package com.taltelin.kpay.ui.login.auth

import android.os.Bundle
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.ui.login.PatternViewModel

class PatternAuthActivity : BaseActivity() {

    private val viewModel: PatternViewModel by lazyViewModel(PatternViewModel::class.java)

    override fun injectMembers(component: Any) =
        (component as PatternAuthActivity_GeneratedInjector).injectPatternAuthActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth_pattern)
    }
}
