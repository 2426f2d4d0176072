package com.taltelin.kpay.ui.login.reg.pattern

import android.os.Bundle
import com.priretec.onepass.api.OnePassManager
import com.taltelin.kpay.R
import com.taltelin.kpay.onepass.fragment.FragmentPattern
import com.taltelin.kpay.onepass.showOnePassResult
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
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentView, FragmentPattern().apply { setMode(1) })
            .commit()
        viewModel.onePassResult.observe(this) { showOnePassResult(it) }
        viewModel.requestOnePass(this, OnePassManager.REQUEST_REGIST)
    }
}
