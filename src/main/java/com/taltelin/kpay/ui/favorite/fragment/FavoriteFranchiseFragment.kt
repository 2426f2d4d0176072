package com.taltelin.kpay.ui.favorite.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.taltelin.kpay.base.BaseFragment
import com.taltelin.kpay.databinding.FragmentFavoriteFranchiseBinding
import com.taltelin.kpay.ui.location.LocationViewModel

class FavoriteFranchiseFragment : BaseFragment() {

    private val viewModel: LocationViewModel by activityViewModels()

    override fun injectMembers(component: Any) =
        (component as FavoriteFranchiseFragment_GeneratedInjector).injectFavoriteFranchiseFragment(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFavoriteFranchiseBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
