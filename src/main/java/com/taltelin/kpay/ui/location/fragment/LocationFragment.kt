package com.taltelin.kpay.ui.location.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.naver.maps.map.CameraUpdate
import com.naver.maps.map.MapFragment
import com.naver.maps.map.NaverMap
import com.naver.maps.map.OnMapReadyCallback
import com.naver.maps.map.overlay.Marker
import com.naver.maps.map.overlay.OverlayImage
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseFragment
import com.taltelin.kpay.databinding.BottomSheetModalFranchiseSelectBinding
import com.taltelin.kpay.databinding.FragmentLocationStartBinding
import com.taltelin.kpay.model.Franchise
import com.taltelin.kpay.model.FranchiseClusteringKey
import com.taltelin.kpay.ui.inquiry.FranchiseInquiryAdapter
import com.taltelin.kpay.ui.inquiry.FranchiseListing
import com.taltelin.kpay.ui.location.LocationViewModel

/**
 * The map of franchises near the user: one marker per place (franchises at one place grouped), the
 * filters above it, and the list of the place picked (or of all) in the sheet below.
 */
class LocationFragment : BaseFragment(), OnMapReadyCallback {

    private val viewModel: LocationViewModel by activityViewModels()

    private lateinit var binding: FragmentLocationStartBinding

    private lateinit var sheet: BottomSheetModalFranchiseSelectBinding

    private lateinit var adapter: FranchiseInquiryAdapter

    private var naverMap: NaverMap? = null

    private val markers = ArrayList<Marker>()

    override fun injectMembers(component: Any) =
        (component as LocationFragment_GeneratedInjector).injectLocationFragment(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLocationStartBinding.inflate(inflater, container, false)
        binding.vm = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        sheet = BottomSheetModalFranchiseSelectBinding.bind(binding.bottomSheetLayout.getChildAt(0))
        adapter = FranchiseListing.adapter(this, viewModel)
        sheet.rvFranchiseList.layoutManager = LinearLayoutManager(requireContext())
        sheet.rvFranchiseList.adapter = adapter
        sheet.ivClose.setOnClickListener { showPlace(null) }
        sheet.llFindLocation.setOnClickListener { viewModel.screen.value = LocationViewModel.Screen.INQUIRY }
        sheet.fabLocation.setOnClickListener { moveToUser() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val map = childFragmentManager.findFragmentById(R.id.rootView) as MapFragment?
            ?: MapFragment.newInstance().also { childFragmentManager.beginTransaction().add(R.id.rootView, it).commitNow() }
        map.getMapAsync(this)
        FilterSheet.observe(this, viewModel)
        FilterSheet.showChosen(this, viewModel, mapOf(
            LocationViewModel.Filter.SORT to binding.tvSort,
            LocationViewModel.Filter.TYPE_BUSINESS to binding.tvTypeBusiness,
            LocationViewModel.Filter.GIFT_CARD to binding.tvGiftCard,
            LocationViewModel.Filter.POLICY_ALLOWANCE to binding.tvPolicyAllowance,
            LocationViewModel.Filter.PAYMENT_METHOD to binding.tvPayment,
            LocationViewModel.Filter.BENEFIT_EVENT to binding.tvBenefitEvent,
        ))
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.flLoading.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.groups.observe(viewLifecycleOwner) { groups ->
            showPlace(null)
            naverMap?.let { putMarkers(it, groups) }
        }
    }

    override fun onMapReady(naverMap: NaverMap) {
        this.naverMap = naverMap
        viewModel.position.observe(viewLifecycleOwner) { moveToUser() }
        putMarkers(naverMap, viewModel.groups.value.orEmpty())
    }

    private fun moveToUser() {
        val here = viewModel.position.value ?: return
        naverMap?.moveCamera(CameraUpdate.scrollTo(here))
    }

    /** One marker per place: a single franchise's pin, or a group's pin with its count. */
    private fun putMarkers(map: NaverMap, groups: Map<FranchiseClusteringKey, List<Franchise>>) {
        markers.forEach { it.map = null }
        markers.clear()
        for ((key, franchises) in groups) {
            markers += Marker().apply {
                position = key.position
                icon = OverlayImage.fromResource(markerIcon(franchises.size))
                captionText = if (franchises.size == 1) franchises[0].frcsNm.orEmpty() else franchises.size.toString()
                tag = key
                setOnClickListener {
                    showPlace(franchises)
                    true
                }
                this.map = map
            }
        }
    }

    /** The sheet lists the franchises of the place picked, or all when none is. */
    private fun showPlace(franchises: List<Franchise>?) {
        val all = viewModel.franchises.value.orEmpty()
        adapter.submitList(franchises ?: all)
        sheet.tvTopContentTitle.text = when {
            franchises == null -> getString(R.string.around_me)
            franchises.size == 1 -> franchises[0].frcsNm
            else -> getString(R.string.franchise_selected) + " " + franchises.size
        }
        sheet.ivClose.visibility = if (franchises == null) View.GONE else View.VISIBLE
    }

    companion object {
        /** A place's pin: one franchise, or a group by the digits of its count. */
        fun markerIcon(count: Int): Int = when {
            count <= 1 -> R.drawable.franchise_marker
            count < 10 -> R.drawable.franchise_marker_1digit
            count < 100 -> R.drawable.franchise_marker_2digit
            else -> R.drawable.franchise_marker_3digit
        }
    }
}
