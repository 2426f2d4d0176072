package com.taltelin.kpay.ui.main

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.databinding.ActivityProductBinding
import com.taltelin.kpay.ui.scheme.SchemeActivity

/** A web page in its own screen: loads the page its intent names if it is on the app's own host; back goes back in the page, then closes. */
class NewWebViewActivity : BaseActivity() {

    private lateinit var binding: ActivityProductBinding

    override fun injectMembers(component: Any) =
        (component as NewWebViewActivity_GeneratedInjector).injectNewWebViewActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivClose.setOnClickListener { finish() }
        binding.webBrowser.settings.javaScriptEnabled = true
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webBrowser.canGoBack()) binding.webBrowser.goBack() else finish()
            }
        })
        val url = intent.getStringExtra(SchemeActivity.EXTRA_URL).orEmpty()
        if (SchemeActivity.isOwnPage(url)) binding.webBrowser.loadUrl(url)
    }
}
