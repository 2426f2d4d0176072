package com.taltelin.kpay.ui.login.auth

import android.os.Bundle
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.databinding.ActivityAuthPatternBinding
import com.taltelin.kpay.ui.login.PatternViewModel

class PatternAuthActivity : BaseActivity() {

    private val viewModel: PatternViewModel by lazyViewModel(PatternViewModel::class.java)

    private lateinit var binding: ActivityAuthPatternBinding

    override fun injectMembers(component: Any) =
        (component as PatternAuthActivity_GeneratedInjector).injectPatternAuthActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthPatternBinding.inflate(layoutInflater)
        binding.vm = viewModel
        binding.lifecycleOwner = this
        setContentView(binding.root)
    }
}
