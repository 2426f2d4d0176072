package com.taltelin.kpay.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.databinding.ActivityFranchiseDetailedBinding
import com.taltelin.kpay.model.Franchise
import com.taltelin.kpay.ui.scheme.SchemeActivity

/**
 * A franchise's detail page. The list rows open it with their franchise; the page's address is not in
 * the sources, so without a `url` the web view stays empty and the franchise's name shows.
 */
class FranchiseDetailedActivity : BaseActivity() {

    private val viewModel: FranchiseDetailedViewModel by lazyViewModel(FranchiseDetailedViewModel::class.java)

    private lateinit var binding: ActivityFranchiseDetailedBinding

    lateinit var page: FranchisePage
        private set

    override fun injectMembers(component: Any) =
        (component as FranchiseDetailedActivity_GeneratedInjector).injectFranchiseDetailedActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFranchiseDetailedBinding.inflate(layoutInflater)
        binding.vm = viewModel
        binding.lifecycleOwner = this
        setContentView(binding.root)
        page = FranchisePage(this, intent, binding.webBrowser, binding.transparentView,
            binding.keypadContainer, binding.keypadBalloon, binding.tvDev)
        if (!intent.hasExtra(SchemeActivity.EXTRA_URL)) binding.tvDev.text = (intent.getSerializableExtra(FRANCHISE) as Franchise?)?.frcsNm
    }

    companion object {
        const val FRANCHISE = "franchise"

        fun intent(context: Context, franchise: Franchise): Intent =
            Intent(context, FranchiseDetailedActivity::class.java).putExtra(FRANCHISE, franchise)
    }
}
