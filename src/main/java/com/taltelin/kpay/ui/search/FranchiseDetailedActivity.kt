package com.taltelin.kpay.ui.search

import android.os.Bundle
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseActivity

class FranchiseDetailedActivity : BaseActivity() {

    private val viewModel: FranchiseDetailedViewModel by lazyViewModel(FranchiseDetailedViewModel::class.java)

    override fun injectMembers(component: Any) =
        (component as FranchiseDetailedActivity_GeneratedInjector).injectFranchiseDetailedActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_franchise_detailed)
    }
}
