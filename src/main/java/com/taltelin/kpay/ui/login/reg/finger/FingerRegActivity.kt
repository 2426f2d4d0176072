package com.taltelin.kpay.ui.login.reg.finger

import android.os.Bundle
import com.priretec.onepass.api.OnePassManager
import com.taltelin.kpay.onepass.showOnePassResult
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.databinding.ActivityFingerRegBinding
import com.taltelin.kpay.ui.login.FingerViewModel

class FingerRegActivity : BaseActivity() {

    private val viewModel: FingerViewModel by lazyViewModel(FingerViewModel::class.java)

    private lateinit var binding: ActivityFingerRegBinding

    override fun injectMembers(component: Any) =
        (component as FingerRegActivity_GeneratedInjector).injectFingerRegActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFingerRegBinding.inflate(layoutInflater)
        binding.vm = viewModel
        binding.lifecycleOwner = this
        setContentView(binding.root)
        viewModel.onePassResult.observe(this) { showOnePassResult(it) }
        viewModel.requestOnePass(this, OnePassManager.REQUEST_REGIST)
    }
}
