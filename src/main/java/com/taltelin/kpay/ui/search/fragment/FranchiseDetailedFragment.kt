package com.taltelin.kpay.ui.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.taltelin.kpay.base.BaseFragment
import com.taltelin.kpay.databinding.FragmentFranchiseDetailedBinding
import com.taltelin.kpay.ui.location.LocationViewModel
import com.taltelin.kpay.ui.search.FranchisePage

/** A franchise's detail page inside the franchise screens: the page its activity's intent names. */
class FranchiseDetailedFragment : BaseFragment() {

    private val viewModel: LocationViewModel by activityViewModels()

    lateinit var page: FranchisePage
        private set

    override fun injectMembers(component: Any) =
        (component as FranchiseDetailedFragment_GeneratedInjector).injectFranchiseDetailedFragment(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFranchiseDetailedBinding.inflate(inflater, container, false)
        binding.vm = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        page = FranchisePage(requireActivity(), requireActivity().intent, binding.webBrowser, binding.transparentView,
            binding.keypadContainer, binding.keypadBalloon, binding.tvDev)
        return binding.root
    }
}
