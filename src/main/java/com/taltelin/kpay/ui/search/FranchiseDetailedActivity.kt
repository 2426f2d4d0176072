package com.taltelin.kpay.ui.search

import android.os.Bundle
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.databinding.ActivityFranchiseDetailedBinding

class FranchiseDetailedActivity : BaseActivity() {

    private val viewModel: FranchiseDetailedViewModel by lazyViewModel(FranchiseDetailedViewModel::class.java)

    private lateinit var binding: ActivityFranchiseDetailedBinding

    override fun injectMembers(component: Any) =
        (component as FranchiseDetailedActivity_GeneratedInjector).injectFranchiseDetailedActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFranchiseDetailedBinding.inflate(layoutInflater)
        binding.vm = viewModel
        binding.lifecycleOwner = this
        setContentView(binding.root)
    }
}
