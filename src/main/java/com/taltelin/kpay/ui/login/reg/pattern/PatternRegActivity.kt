package com.taltelin.kpay.ui.login.reg.pattern

import android.os.Bundle
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.databinding.ActivityRegPatternBinding
import com.taltelin.kpay.ui.login.PatternViewModel

class PatternRegActivity : BaseActivity() {

    private val viewModel: PatternViewModel by lazyViewModel(PatternViewModel::class.java)

    private lateinit var binding: ActivityRegPatternBinding

    override fun injectMembers(component: Any) =
        (component as PatternRegActivity_GeneratedInjector).injectPatternRegActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegPatternBinding.inflate(layoutInflater)
        binding.vm = viewModel
        binding.lifecycleOwner = this
        setContentView(binding.root)
    }
}
