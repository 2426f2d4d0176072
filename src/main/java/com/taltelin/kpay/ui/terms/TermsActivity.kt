package com.taltelin.kpay.ui.terms

import android.os.Bundle
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.databinding.ActivityTermsBinding
import com.taltelin.kpay.ui.scheme.SchemeActivity

/** The terms page: loads the page its intent names if it is on the app's own host. */
class TermsActivity : BaseActivity() {

    private lateinit var binding: ActivityTermsBinding

    override fun injectMembers(component: Any) =
        (component as TermsActivity_GeneratedInjector).injectTermsActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webBrowser.settings.javaScriptEnabled = true
        val url = intent.getStringExtra(SchemeActivity.EXTRA_URL).orEmpty()
        if (SchemeActivity.isOwnPage(url)) binding.webBrowser.loadUrl(url)
    }
}
