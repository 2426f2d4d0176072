package com.taltelin.kpay.ui.product

import android.os.Bundle
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.databinding.ActivityProductBinding
import com.taltelin.kpay.ui.scheme.SchemeActivity

/** The product page: loads the page its intent names if it is on the app's own host; the close icon closes it. */
class ProductActivity : BaseActivity() {

    private lateinit var binding: ActivityProductBinding

    override fun injectMembers(component: Any) =
        (component as ProductActivity_GeneratedInjector).injectProductActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivClose.setOnClickListener { finish() }
        binding.webBrowser.settings.javaScriptEnabled = true
        val url = intent.getStringExtra(SchemeActivity.EXTRA_URL).orEmpty()
        if (SchemeActivity.isOwnPage(url)) binding.webBrowser.loadUrl(url)
    }
}
