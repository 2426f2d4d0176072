package com.taltelin.kpay.ui.location.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.taltelin.kpay.BR
import com.taltelin.kpay.R
import com.taltelin.kpay.databinding.BottomSheetModalRegionSelectBinding
import com.taltelin.kpay.ui.location.LocationViewModel
import com.taltelin.kpay.ui.location.LocationViewModel.RegionLevel

/** A region sheet: the sido list, or the sigungu, eup-myeon-dong or market list under the region chosen. */
class RegionSheet : BottomSheetDialogFragment() {

    private val viewModel: LocationViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val level = RegionLevel.values()[requireArguments().getInt(LEVEL)]
        val binding = BottomSheetModalRegionSelectBinding.inflate(inflater, container, false)
        binding.tvTitle.setText(TITLES[level.ordinal])
        val adapter = RegionAdapter(ROWS[level.ordinal]) { row ->
            viewModel.selectRegion(row)
            dismiss()
        }
        binding.recyclerViewRegion1.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewRegion1.adapter = adapter
        binding.ivClose.setOnClickListener { dismiss() }
        viewModel.regionRows.observe(viewLifecycleOwner) {
            adapter.rows = it
            adapter.notifyDataSetChanged()
        }
        viewModel.loadRegions(level)
        return binding.root
    }

    /** The rows of one level, each bound through its row layout's item. */
    class RegionAdapter(private val layout: Int, private val onPick: (Any) -> Unit) :
        RecyclerView.Adapter<RegionAdapter.Holder>() {

        var rows: List<Any> = emptyList()

        class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val row = rows[position]
            holder.binding.setVariable(BR.item, row)
            holder.binding.executePendingBindings()
            holder.binding.root.setOnClickListener { onPick(row) }
        }

        override fun getItemCount() = rows.size
    }

    companion object {
        private const val LEVEL = "level"

        private val TITLES = intArrayOf(R.string.sido_select, R.string.sigungu_select, R.string.eupmyeondong_select, R.string.market_select)

        private val ROWS = intArrayOf(
            R.layout.search_region_sido_selection_item,
            R.layout.search_region_sigungu_selection_item,
            R.layout.search_region_eupmyundong_selection_item,
            R.layout.search_region_market_selection_item,
        )

        fun show(fragment: Fragment, level: RegionLevel) {
            RegionSheet().apply { arguments = bundleOf(LEVEL to level.ordinal) }.show(fragment.childFragmentManager, LEVEL)
        }
    }
}
