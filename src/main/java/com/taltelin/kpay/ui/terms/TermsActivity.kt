package com.taltelin.kpay.ui.terms

import android.os.Bundle
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseActivity

class TermsActivity : BaseActivity() {

    private val viewModel: TermsViewModel by lazyViewModel(TermsViewModel::class.java)

    override fun injectMembers(component: Any) =
        (component as TermsActivity_GeneratedInjector).injectTermsActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms)
    }
}
