package com.taltelin.kpay.ui.inquiry

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import com.taltelin.kpay.databinding.TooltipPaymentAvailableBinding
import com.taltelin.kpay.model.Franchise
import com.taltelin.kpay.ui.location.LocationViewModel
import com.taltelin.kpay.ui.search.FranchiseDetailedActivity

/**
 * The franchise list of the map, the search and the favourites: the warning shows which card
 * companies pay there, the star adds or removes the favourite, the row opens the franchise's page.
 */
object FranchiseListing {

    fun adapter(fragment: Fragment, viewModel: LocationViewModel) = FranchiseInquiryAdapter(viewModel).apply {
        setWarningClickListener(object : FranchiseInquiryAdapter.ItemClickListener {
            override fun onClick(view: View, data: Franchise, position: Int) = showPaymentAvailable(view, data)
        })
        setFavoriteClickListener(object : FranchiseInquiryAdapter.ItemFavoriteClickListener {
            override fun onClick(view: View, data: Franchise, position: Int) = viewModel.toggleFavorite(data)
        })
        setRootViewClickListener(object : FranchiseInquiryAdapter.ItemRootViewClickListener {
            override fun onClick(view: View, data: Franchise, position: Int) =
                fragment.startActivity(FranchiseDetailedActivity.intent(fragment.requireContext(), data))
        })
    }

    private fun showPaymentAvailable(anchor: View, item: Franchise) {
        val tooltip = TooltipPaymentAvailableBinding.inflate(LayoutInflater.from(anchor.context))
        tooltip.item = item
        tooltip.tvCardCompany.text = item.crcoNm
        PopupWindow(tooltip.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            .showAsDropDown(anchor)
    }
}
