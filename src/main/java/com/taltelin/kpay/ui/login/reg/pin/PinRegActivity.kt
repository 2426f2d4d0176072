package com.taltelin.kpay.ui.login.reg.pin

import android.os.Bundle
import com.priretec.onepass.api.OnePassManager
import com.taltelin.kpay.onepass.showOnePassResult
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.databinding.ActivityRegPinBinding
import com.taltelin.kpay.ui.login.PinViewModel

class PinRegActivity : BaseActivity() {

    private val viewModel: PinViewModel by lazyViewModel(PinViewModel::class.java)

    private lateinit var binding: ActivityRegPinBinding

    override fun injectMembers(component: Any) =
        (component as PinRegActivity_GeneratedInjector).injectPinRegActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegPinBinding.inflate(layoutInflater)
        binding.vm = viewModel
        binding.lifecycleOwner = this
        setContentView(binding.root)
        viewModel.onePassResult.observe(this) { showOnePassResult(it) }
        viewModel.requestOnePass(this, OnePassManager.REQUEST_REGIST)
    }
}
