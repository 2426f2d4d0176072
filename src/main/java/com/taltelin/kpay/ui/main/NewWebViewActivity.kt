package com.taltelin.kpay.ui.main

import android.os.Bundle
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseActivity

class NewWebViewActivity : BaseActivity() {

    override fun injectMembers(component: Any) =
        (component as NewWebViewActivity_GeneratedInjector).injectNewWebViewActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product)
    }
}
