package com.taltelin.kpay.ui.scheme

import android.os.Bundle
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.databinding.ActivitySchemeBinding

class SchemeActivity : BaseActivity() {

    private lateinit var binding: ActivitySchemeBinding

    override fun injectMembers(component: Any) =
        (component as SchemeActivity_GeneratedInjector).injectSchemeActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySchemeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
