package com.taltelin.kpay.ui.scheme

import android.os.Bundle
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseActivity

class SchemeActivity : BaseActivity() {

    override fun injectMembers(component: Any) =
        (component as SchemeActivity_GeneratedInjector).injectSchemeActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scheme)
    }
}
