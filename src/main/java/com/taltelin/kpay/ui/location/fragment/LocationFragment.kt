package com.taltelin.kpay.ui.location.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.taltelin.kpay.base.BaseFragment
import com.taltelin.kpay.databinding.FragmentLocationStartBinding
import com.taltelin.kpay.ui.location.LocationViewModel

class LocationFragment : BaseFragment() {

    private val viewModel: LocationViewModel by activityViewModels()

    override fun injectMembers(component: Any) =
        (component as LocationFragment_GeneratedInjector).injectLocationFragment(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLocationStartBinding.inflate(inflater, container, false)
        binding.vm = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
