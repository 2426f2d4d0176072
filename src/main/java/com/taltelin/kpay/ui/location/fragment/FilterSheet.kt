package com.taltelin.kpay.ui.location.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.taltelin.kpay.R
import com.taltelin.kpay.databinding.BottomSheetModalSortBinding
import com.taltelin.kpay.model.InquiryItem
import com.taltelin.kpay.ui.location.LocationViewModel
import com.taltelin.kpay.ui.location.LocationViewModel.Filter
import com.taltelin.kpay.ui.location.adapter.SortAdapter
import com.taltelin.kpay.ui.location.adapter.SortTagAdapter

/**
 * A filter's sheet: its choices to tick (sort and order take one), the ticked ones as tags above
 * (a tap takes one off), and the button that makes them the filter's.
 */
class FilterSheet : BottomSheetDialogFragment() {

    private val viewModel: LocationViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val filter = Filter.values()[requireArguments().getInt(FILTER)]
        val binding = BottomSheetModalSortBinding.inflate(inflater, container, false)
        binding.tvTitle.setText(TITLES.getValue(filter))
        val items = viewModel.choicesOf(filter)
        val choices = SortAdapter()
        val tags = SortTagAdapter()
        fun refresh() {
            choices.notifyDataSetChanged()
            tags.submitList(items.filter { it.isChecked })
        }
        choices.setClickListener(object : SortAdapter.ItemClickListener {
            override fun onClick(view: View, data: InquiryItem, position: Int) {
                viewModel.onChoiceClick(filter, data, items)
                refresh()
            }
        })
        tags.setClickListener(object : SortTagAdapter.ItemClickListener {
            override fun onClick(view: View, data: InquiryItem, position: Int) {
                data.isChecked = false
                refresh()
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = choices
        binding.tagRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.tagRecyclerView.adapter = tags
        choices.submitList(items)
        tags.submitList(items.filter { it.isChecked })
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnSearchSend.setOnClickListener {
            viewModel.applyFilter(filter, items)
            dismiss()
        }
        return binding.root
    }

    companion object {
        private const val FILTER = "filter"

        val TITLES = mapOf(
            Filter.SORT to R.string.sort,
            Filter.TYPE_BUSINESS to R.string.typeOfBusiness,
            Filter.GIFT_CARD to R.string.giftCard,
            Filter.POLICY_ALLOWANCE to R.string.policyAllowance,
            Filter.PAYMENT_METHOD to R.string.paymentMethod,
            Filter.BENEFIT_EVENT to R.string.benefitEvent,
            Filter.ORDER_BY to R.string.order_by,
        )

        /** Opens the sheet of the filter a screen's click asks for. */
        fun observe(fragment: Fragment, viewModel: LocationViewModel) {
            viewModel.openFilter.observe(fragment.viewLifecycleOwner) { filter ->
                if (filter != null) {
                    viewModel.openFilter.value = null
                    FilterSheet().apply { arguments = bundleOf(FILTER to filter.ordinal) }
                        .show(fragment.childFragmentManager, FILTER)
                }
            }
        }

        /** Each filter's text shows its chosen labels, or its name when none is chosen. */
        fun showChosen(fragment: Fragment, viewModel: LocationViewModel, views: Map<Filter, TextView>) {
            viewModel.chosen.observe(fragment.viewLifecycleOwner) { chosen ->
                views.forEach { (filter, view) ->
                    view.text = chosen[filter].orEmpty().joinToString().ifEmpty { fragment.getString(TITLES.getValue(filter)) }
                }
            }
        }
    }
}
