package com.taltelin.kpay.ui.login.auth

import android.os.Bundle
import com.priretec.onepass.api.OnePassManager
import com.taltelin.kpay.R
import com.taltelin.kpay.onepass.fragment.FragmentPattern
import com.taltelin.kpay.onepass.showOnePassResult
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
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentView, FragmentPattern().apply { setMode(2) })
            .commit()
        viewModel.onePassResult.observe(this) { showOnePassResult(it) }
        viewModel.requestOnePass(this, OnePassManager.REQUEST_AUTH)
    }
}
