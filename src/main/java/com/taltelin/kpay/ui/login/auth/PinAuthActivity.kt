package com.taltelin.kpay.ui.login.auth

import android.os.Bundle
import com.priretec.onepass.api.OnePassManager
import com.taltelin.kpay.onepass.showOnePassResult
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.databinding.ActivityAuthPinBinding
import com.taltelin.kpay.ui.login.PinViewModel

class PinAuthActivity : BaseActivity() {

    private val viewModel: PinViewModel by lazyViewModel(PinViewModel::class.java)

    private lateinit var binding: ActivityAuthPinBinding

    override fun injectMembers(component: Any) =
        (component as PinAuthActivity_GeneratedInjector).injectPinAuthActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthPinBinding.inflate(layoutInflater)
        binding.vm = viewModel
        binding.lifecycleOwner = this
        setContentView(binding.root)
        viewModel.onePassResult.observe(this) { showOnePassResult(it) }
        viewModel.requestOnePass(this, OnePassManager.REQUEST_AUTH)
    }
}
