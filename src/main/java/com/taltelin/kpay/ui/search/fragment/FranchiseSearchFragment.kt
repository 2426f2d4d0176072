package com.taltelin.kpay.ui.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseFragment
import com.taltelin.kpay.databinding.FragmentFranchiseSearchBinding
import com.taltelin.kpay.databinding.SearchListItemBinding
import com.taltelin.kpay.model.SearchData
import com.taltelin.kpay.ui.inquiry.FranchiseInquiryAdapter
import com.taltelin.kpay.ui.inquiry.FranchiseListing
import com.taltelin.kpay.ui.location.LocationViewModel
import com.taltelin.kpay.ui.location.LocationViewModel.Filter
import com.taltelin.kpay.ui.location.LocationViewModel.RegionLevel
import com.taltelin.kpay.ui.location.LocationViewModel.SearchTab
import com.taltelin.kpay.ui.location.fragment.FilterSheet
import com.taltelin.kpay.ui.location.fragment.RegionSheet

/**
 * The franchise search: by name (each name searched is kept in the history below the box), or by
 * market or address through the region sheets; the filters narrow it; the results list below.
 */
class FranchiseSearchFragment : BaseFragment() {

    private val viewModel: LocationViewModel by activityViewModels()

    private lateinit var binding: FragmentFranchiseSearchBinding

    private lateinit var results: FranchiseInquiryAdapter

    private lateinit var history: HistoryAdapter

    override fun injectMembers(component: Any) =
        (component as FranchiseSearchFragment_GeneratedInjector).injectFranchiseSearchFragment(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFranchiseSearchBinding.inflate(inflater, container, false)
        binding.vm = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.svSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                viewModel.query = query
                viewModel.searchFranchise(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.query = newText
                return false
            }
        })
        binding.tvAllDelete.setOnClickListener { viewModel.deleteAllSearch() }
        binding.clFranchiseTab.setOnClickListener { viewModel.searchTab.value = SearchTab.NAME }
        binding.clMarketTab.setOnClickListener { viewModel.searchTab.value = SearchTab.MARKET }
        binding.clAddressTab.setOnClickListener { viewModel.searchTab.value = SearchTab.ADDRESS }
        binding.clSelectBoxSido.setOnClickListener { RegionSheet.show(this, RegionLevel.SIDO) }
        binding.clSelectBoxSigungu.setOnClickListener { RegionSheet.show(this, RegionLevel.SIGUNGU) }
        binding.clSelectBoxEupMyeonDong.setOnClickListener { RegionSheet.show(this, RegionLevel.EUP_MYEON_DONG) }
        binding.clSelectBoxMarket.setOnClickListener { RegionSheet.show(this, RegionLevel.MARKET) }
        binding.clSearchButtonArea.setOnClickListener { viewModel.searchFranchise() }
        binding.recyclerview.layoutManager = LinearLayoutManager(requireContext())
        results = FranchiseListing.adapter(this, viewModel)
        binding.recyclerview.adapter = results
        binding.searchRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        history = HistoryAdapter(viewModel) { binding.svSearch.setQuery(it.storeName, true) }
        binding.searchRecyclerView.adapter = history
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FilterSheet.observe(this, viewModel)
        FilterSheet.showChosen(this, viewModel, mapOf(
            Filter.SORT to binding.tvSearchSort,
            Filter.TYPE_BUSINESS to binding.tvTypeBusiness,
            Filter.GIFT_CARD to binding.tvGiftCard,
            Filter.POLICY_ALLOWANCE to binding.tvPolicyAllowance,
            Filter.PAYMENT_METHOD to binding.tvPayment,
            Filter.ORDER_BY to binding.tvOrderBy,
            Filter.BENEFIT_EVENT to binding.tvBenefitEvent,
        ))
        val owner = viewLifecycleOwner
        viewModel.searchHistory.observe(owner) {
            history.show(it)
            showHistory()
        }
        viewModel.searchResult.observe(owner) { found ->
            results.submitList(found.orEmpty())
            binding.recyclerview.visibility = if (found.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.clFranchiseEmpty.visibility = if (found != null && found.isEmpty()) View.VISIBLE else View.GONE
            showHistory()
        }
        viewModel.searchError.observe(owner) { error ->
            binding.clErrorMessageField.visibility = if (error == null) View.GONE else View.VISIBLE
            if (error != null) binding.tvErrorMessageField.setText(error)
        }
        viewModel.loading.observe(owner) { binding.rvBodyListShimmer.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.holdingGiftCardOnly.observe(owner) {
            binding.ivCheckbox.setImageResource(if (it) R.drawable.check_icon else R.drawable.uncheck_icon)
        }
        viewModel.searchTab.observe(owner) { tab ->
            binding.clFranchiseTab.isSelected = tab == SearchTab.NAME
            binding.clMarketTab.isSelected = tab == SearchTab.MARKET
            binding.clAddressTab.isSelected = tab == SearchTab.ADDRESS
            binding.clSearch.visibility = if (tab == SearchTab.NAME) View.VISIBLE else View.GONE
            binding.clSelectBox.visibility = if (tab == SearchTab.NAME) View.GONE else View.VISIBLE
            binding.clSelectBoxEupMyeonDong.visibility = if (tab == SearchTab.ADDRESS) View.VISIBLE else View.GONE
            binding.clSelectBoxMarket.visibility = if (tab == SearchTab.MARKET) View.VISIBLE else View.GONE
        }
        viewModel.sido.observe(owner) { binding.tvSelectBoxSido.text = it?.ctpvNm ?: getString(R.string.sido) }
        viewModel.sigungu.observe(owner) { binding.tvSelectBoxSigungu.text = it?.label ?: getString(R.string.sigungu) }
        viewModel.eupMyeonDong.observe(owner) {
            binding.tvSelectBoxEupMyeonDong.text = it?.label ?: getString(R.string.eupmyeondong)
        }
        viewModel.market.observe(owner) { binding.tvSelectBoxMarket.text = it?.label ?: getString(R.string.market_select) }
    }

    /** The history shows until a search finds something. */
    private fun showHistory() {
        val empty = viewModel.searchHistory.value.isNullOrEmpty()
        binding.clHistory.visibility = if (empty || viewModel.searchResult.value != null) View.GONE else View.VISIBLE
    }

    /** The names searched before: a tap searches again, the cross deletes one. */
    class HistoryAdapter(private val viewModel: LocationViewModel, private val onPick: (SearchData) -> Unit) :
        RecyclerView.Adapter<HistoryAdapter.Holder>() {

        private var rows: List<SearchData> = emptyList()

        class Holder(val binding: SearchListItemBinding) : RecyclerView.ViewHolder(binding.root)

        fun show(history: List<SearchData>) {
            rows = history
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(SearchListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = rows[position]
            holder.binding.vm = viewModel
            holder.binding.item = item
            holder.binding.executePendingBindings()
            holder.binding.rootView.setOnClickListener { onPick(item) }
            holder.binding.ivDelete.setOnClickListener { viewModel.deleteSearch(item) }
        }

        override fun getItemCount() = rows.size
    }
}
