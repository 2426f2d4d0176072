package com.taltelin.kpay.ui.main

import android.os.Bundle
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.databinding.ActivityProductBinding

class NewWebViewActivity : BaseActivity() {

    private lateinit var binding: ActivityProductBinding

    override fun injectMembers(component: Any) =
        (component as NewWebViewActivity_GeneratedInjector).injectNewWebViewActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
