package com.taltelin.kpay.ui.inquiry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.taltelin.kpay.base.BaseFragment
import com.taltelin.kpay.databinding.FragmentInquiryFranchiseBinding
import com.taltelin.kpay.ui.location.LocationViewModel

class FranchiseInquiryFragment : BaseFragment() {

    private val viewModel: LocationViewModel by activityViewModels()

    override fun injectMembers(component: Any) =
        (component as FranchiseInquiryFragment_GeneratedInjector).injectFranchiseInquiryFragment(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentInquiryFranchiseBinding.inflate(inflater, container, false)
        binding.vm = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
