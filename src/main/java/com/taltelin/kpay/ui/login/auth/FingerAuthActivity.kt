package com.taltelin.kpay.ui.login.auth

import android.os.Bundle
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.ui.login.FingerViewModel

class FingerAuthActivity : BaseActivity() {

    private val viewModel: FingerViewModel by lazyViewModel(FingerViewModel::class.java)

    override fun injectMembers(component: Any) =
        (component as FingerAuthActivity_GeneratedInjector).injectFingerAuthActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finger_auth)
    }
}
