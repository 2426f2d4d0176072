package com.taltelin.kpay.ui.favorite.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltelin.kpay.base.BaseFragment
import com.taltelin.kpay.databinding.FragmentFavoriteFranchiseBinding
import com.taltelin.kpay.ui.inquiry.FranchiseListing
import com.taltelin.kpay.ui.location.LocationViewModel

/** The member's favourite franchises: asked for on the way in; a star takes one off. */
class FavoriteFranchiseFragment : BaseFragment() {

    private val viewModel: LocationViewModel by activityViewModels()

    override fun injectMembers(component: Any) =
        (component as FavoriteFranchiseFragment_GeneratedInjector).injectFavoriteFranchiseFragment(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFavoriteFranchiseBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        val adapter = FranchiseListing.adapter(this, viewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewModel.favorites.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            binding.clFavoriteEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            binding.recyclerView.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.rvBodyListShimmer.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.loadFavorites()
        return binding.root
    }
}
