package com.taltelin.kpay.ui.inquiry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.tabs.TabLayout
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseFragment
import com.taltelin.kpay.databinding.FragmentInquiryFranchiseBinding
import com.taltelin.kpay.ui.favorite.fragment.FavoriteFranchiseFragment
import com.taltelin.kpay.ui.location.LocationViewModel
import com.taltelin.kpay.ui.search.fragment.FranchiseSearchFragment

/** The franchise inquiry: the search and the favourites under two tabs; close or the map button go back to the map. */
class FranchiseInquiryFragment : BaseFragment() {

    private val viewModel: LocationViewModel by activityViewModels()

    private lateinit var binding: FragmentInquiryFranchiseBinding

    override fun injectMembers(component: Any) =
        (component as FranchiseInquiryFragment_GeneratedInjector).injectFranchiseInquiryFragment(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInquiryFranchiseBinding.inflate(inflater, container, false)
        binding.vm = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.franchise_search))
        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.favoriteFranchise))
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.flBody) == null) showTab(binding.tabs.selectedTabPosition)
    }

    private fun showTab(position: Int) {
        val page: Fragment = if (position == 1) FavoriteFranchiseFragment() else FranchiseSearchFragment()
        childFragmentManager.beginTransaction().replace(R.id.flBody, page).commit()
    }
}
