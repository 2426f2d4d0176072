package com.taltelin.kpay.ui.login.auth

import android.os.Bundle
import com.priretec.onepass.api.OnePassManager
import com.taltelin.kpay.onepass.showOnePassResult
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.databinding.ActivityFingerAuthBinding
import com.taltelin.kpay.ui.login.FingerViewModel

class FingerAuthActivity : BaseActivity() {

    private val viewModel: FingerViewModel by lazyViewModel(FingerViewModel::class.java)

    private lateinit var binding: ActivityFingerAuthBinding

    override fun injectMembers(component: Any) =
        (component as FingerAuthActivity_GeneratedInjector).injectFingerAuthActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFingerAuthBinding.inflate(layoutInflater)
        binding.vm = viewModel
        binding.lifecycleOwner = this
        setContentView(binding.root)
        viewModel.onePassResult.observe(this) { showOnePassResult(it) }
        viewModel.requestOnePass(this, OnePassManager.REQUEST_AUTH)
    }
}
