package com.taltelin.kpay.ui.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.ai.payment.KpayRepository2
import com.ai.payment.SearchDao
import com.naver.maps.geometry.LatLng
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseViewModel
import com.taltelin.kpay.model.FavoriteFranchiseListRequest
import com.taltelin.kpay.model.Franchise
import com.taltelin.kpay.model.FranchiseInquiryListRequest
import com.taltelin.kpay.model.FranchiseListRequest
import com.taltelin.kpay.model.Inquiry
import com.taltelin.kpay.model.InquiryItem
import com.taltelin.kpay.model.LocationAgreementStatusIn
import com.taltelin.kpay.model.LocationAgreementStatusUpdateIn
import com.taltelin.kpay.model.RegionEupMyeonDong
import com.taltelin.kpay.model.RegionEupMyeonDongListRequest
import com.taltelin.kpay.model.RegionMarket
import com.taltelin.kpay.model.RegionMarketListRequest
import com.taltelin.kpay.model.RegionSido
import com.taltelin.kpay.model.RegionSigungu
import com.taltelin.kpay.model.RegionSigunguListRequest
import com.taltelin.kpay.model.SearchData
import com.taltelin.kpay.network.NetworkHelper
import com.taltelin.kpay.network.Resource
import com.taltelin.kpay.ui.location.fragment.SameLocationGrouping
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The franchise screens' state: the user's place, the franchises near it (grouped by place for the
 * map), the search by name or region with its history, the filters and the favourites.
 */
@HiltViewModel
class LocationViewModel @Inject constructor(
    private val networkHelper: NetworkHelper,
    private val repo: KpayRepository2,
    private val roomRepo: SearchDao,
): BaseViewModel() {

    /** The filters of the map and search screens, in the order the condition list gives them. */
    enum class Filter { SORT, TYPE_BUSINESS, GIFT_CARD, POLICY_ALLOWANCE, PAYMENT_METHOD, BENEFIT_EVENT, ORDER_BY }

    enum class Screen { MAP, INQUIRY }

    enum class SearchTab { NAME, MARKET, ADDRESS }

    enum class RegionLevel { SIDO, SIGUNGU, EUP_MYEON_DONG, MARKET }

    private var activeGPS = false

    fun isActiveGPS(): Boolean = activeGPS

    val position = MutableLiveData<LatLng?>()

    val screen = MutableLiveData(Screen.MAP)

    /** A filter sheet to open; the screen clears it once open. */
    val openFilter = MutableLiveData<Filter?>()

    val loading = MutableLiveData(false)

    /** An error to show once; the screen clears it. */
    val message = MutableLiveData<String?>()

    val termsRequired = MutableLiveData(false)

    val franchises = MutableLiveData<List<Franchise>>(emptyList())

    val groups = franchises.map { SameLocationGrouping().group(it) }

    val favorites = MutableLiveData<List<Franchise>>(emptyList())

    /** The franchises the last search found; null before a search. */
    val searchResult = MutableLiveData<List<Franchise>?>()

    /** Why a search was not sent (a string resource), or null. */
    val searchError = MutableLiveData<Int?>()

    val searchHistory: LiveData<List<SearchData>> = roomRepo.getSearchHistory()

    val searchTab = MutableLiveData(SearchTab.NAME)

    var query = ""

    val holdingGiftCardOnly = MutableLiveData(false)

    private var conditions: List<Inquiry> = emptyList()

    /** The labels chosen per filter. */
    val chosen = MutableLiveData<Map<Filter, List<String>>>(emptyMap())

    /** The rows of the open region sheet. */
    val regionRows = MutableLiveData<List<Any>>(emptyList())

    val sido = MutableLiveData<RegionSido?>()
    val sigungu = MutableLiveData<RegionSigungu?>()
    val eupMyeonDong = MutableLiveData<RegionEupMyeonDong?>()
    val market = MutableLiveData<RegionMarket?>()

    private fun <T> request(call: suspend () -> Resource<T>, onSuccess: (T) -> Unit) {
        viewModelScope.launch {
            loading.value = true
            val result = call()
            loading.value = false
            val data = result.data
            if (result.status == Resource.Status.SUCCESS && data != null) onSuccess(data) else message.value = result.message
        }
    }

    /** A fix of the user's place: the list near it is asked for. */
    fun onLocation(latitude: Double, longitude: Double) {
        activeGPS = true
        position.value = LatLng(latitude, longitude)
        loadFranchises()
    }

    /** No fix can be had: the list is asked for without a place. */
    fun onLocationUnavailable() {
        activeGPS = false
        loadFranchises()
    }

    fun loadFranchises() {
        val here = position.value
        val request = FranchiseListRequest(
            lat = here?.latitude?.toString().orEmpty(),
            lot = here?.longitude?.toString().orEmpty(),
            inquiryList = chosenConditions(),
        )
        request({ repo.getFranchiseList(request) }) { franchises.value = it.frcsList }
    }

    fun checkLocationAgreement() {
        viewModelScope.launch {
            val result = repo.getLocationAgreementStatus(LocationAgreementStatusIn())
            termsRequired.value = result.data?.trmsAgreeYn != YES
        }
    }

    fun agreeLocationTerms() {
        request({ repo.updatePositionBasicTermsAgree(LocationAgreementStatusUpdateIn(trmsAgreeYn = YES)) }) {
            termsRequired.value = false
        }
    }

    fun loadConditions() {
        request({ repo.getFranchiseInquiryConditionList(FranchiseInquiryListRequest()) }) {
            conditions = it.inquiryList
        }
    }

    /** The choices of a filter: the values of its condition, those chosen ticked. */
    fun choicesOf(filter: Filter): List<InquiryItem> {
        val picked = chosen.value.orEmpty()[filter].orEmpty()
        return conditions.getOrNull(filter.ordinal)?.inquiryValueList.orEmpty().map { InquiryItem(it, it in picked) }
    }

    /** After a choice was ticked or unticked: sort and order take one choice, the others many. */
    fun onChoiceClick(filter: Filter, item: InquiryItem, items: List<InquiryItem>) {
        if (item.isChecked && (filter == Filter.SORT || filter == Filter.ORDER_BY)) {
            items.forEach { if (it !== item) it.isChecked = false }
        }
    }

    /** The ticked choices become the filter's; the map asks for its list again. */
    fun applyFilter(filter: Filter, items: List<InquiryItem>) {
        chosen.value = chosen.value.orEmpty() + (filter to items.filter { it.isChecked }.map { it.label })
        if (screen.value == Screen.MAP) loadFranchises()
    }

    private fun chosenConditions(): List<Inquiry> = chosen.value.orEmpty().filterValues { it.isNotEmpty() }.map { (filter, labels) ->
        val condition = conditions.getOrNull(filter.ordinal)
        Inquiry(condition?.inquiryCode.orEmpty(), condition?.inquiryValue.orEmpty(), labels)
    }

    fun searchFranchise(name: String = query) {
        val tab = searchTab.value
        if (tab == SearchTab.NAME && name.isBlank()) {
            searchError.value = R.string.please_input_franchise
            return
        }
        if (tab != SearchTab.NAME && sido.value == null) {
            searchError.value = R.string.please_select_region
            return
        }
        searchError.value = null
        val request = if (tab == SearchTab.NAME) {
            viewModelScope.launch { roomRepo.insertSearch(SearchData(name)) }
            FranchiseListRequest(frcsNm = name, inquiryList = chosenConditions())
        } else {
            FranchiseListRequest(
                stdgCtpvCd = sido.value?.stdgCtpvCd.orEmpty(),
                stdgSggCd = sigungu.value?.stdgSggCd.orEmpty(),
                stdgEmdCd = if (tab == SearchTab.ADDRESS) eupMyeonDong.value?.stdgEmdCd.orEmpty() else "",
                mrktId = if (tab == SearchTab.MARKET) market.value?.mrktId.orEmpty() else "",
                inquiryList = chosenConditions(),
            )
        }
        request({ repo.getFranchiseList(request) }) { searchResult.value = it.frcsList }
    }

    fun deleteSearch(item: SearchData) {
        viewModelScope.launch { roomRepo.deleteSearch(item.id) }
    }

    fun deleteAllSearch() {
        viewModelScope.launch { roomRepo.deleteAllSearch() }
    }

    /** Opens a region sheet's level: the sido list, or the level under the region chosen above it. */
    fun loadRegions(level: RegionLevel) {
        regionRows.value = emptyList()
        val sidoCode = sido.value?.stdgCtpvCd
        if (level != RegionLevel.SIDO && sidoCode == null) {
            searchError.value = R.string.please_select_region
            return
        }
        when (level) {
            RegionLevel.SIDO -> request({ repo.getSidoList() }) { regionRows.value = it.sidoList }
            RegionLevel.SIGUNGU -> request({ repo.getSigunguList(RegionSigunguListRequest(sidoCode!!)) }) {
                regionRows.value = it.sigunguList
            }
            RegionLevel.EUP_MYEON_DONG -> request({
                repo.getEupMyeonDongList(RegionEupMyeonDongListRequest(sidoCode!!, sigungu.value?.stdgSggCd.orEmpty()))
            }) { regionRows.value = it.eupMyeonDongList }
            RegionLevel.MARKET -> request({
                repo.getMarketList(RegionMarketListRequest(sidoCode!!, sigungu.value?.stdgSggCd.orEmpty()))
            }) { regionRows.value = it.marketList }
        }
    }

    /** A region picked: the levels under it are cleared. */
    fun selectRegion(row: Any) {
        when (row) {
            is RegionSido -> { sido.value = row; sigungu.value = null; eupMyeonDong.value = null; market.value = null }
            is RegionSigungu -> { sigungu.value = row; eupMyeonDong.value = null; market.value = null }
            is RegionEupMyeonDong -> eupMyeonDong.value = row
            is RegionMarket -> market.value = row
        }
        searchError.value = null
    }

    fun loadFavorites() {
        request({ repo.execInterestFranchise(FavoriteFranchiseListRequest()) }) { favorites.value = it.frcsList }
    }

    /** Adds or removes a favourite: the franchise goes with its present flag, the list comes back. */
    fun toggleFavorite(item: Franchise) {
        val request = FavoriteFranchiseListRequest(item.itrstFrcsYn.orEmpty(), item.frcsId.orEmpty())
        request({ repo.execInterestFranchise(request) }) { favorites.value = it.frcsList }
    }

    fun onBtnFranchiseSearchClick() = searchFranchise()

    fun onLlSortSearchClick() { openFilter.value = Filter.SORT }

    fun onLlTypeBusinessSearchClick() { openFilter.value = Filter.TYPE_BUSINESS }

    fun onLlGiftCardSearchClick() { openFilter.value = Filter.GIFT_CARD }

    fun onLlPolicyAllowanceSearchClick() { openFilter.value = Filter.POLICY_ALLOWANCE }

    fun onLlPaymentMethodSearchClick() { openFilter.value = Filter.PAYMENT_METHOD }

    fun onLlOrderByClick() { openFilter.value = Filter.ORDER_BY }

    fun onLlBenefitEventSearchClick() { openFilter.value = Filter.BENEFIT_EVENT }

    fun onBtnCheckBox() {
        holdingGiftCardOnly.value = holdingGiftCardOnly.value != true
    }

    fun onBtnSearchCloseClick() { screen.value = Screen.MAP }

    fun onMapListClick() { screen.value = Screen.MAP }

    fun onLlSortClick() { openFilter.value = Filter.SORT }

    fun onLlTypeBusinessClick() { openFilter.value = Filter.TYPE_BUSINESS }

    fun onLlGiftCardClick() { openFilter.value = Filter.GIFT_CARD }

    fun onLlPolicyAllowanceClick() { openFilter.value = Filter.POLICY_ALLOWANCE }

    fun onLlPaymentMethodClick() { openFilter.value = Filter.PAYMENT_METHOD }

    fun onLlBenefitEventClick() { openFilter.value = Filter.BENEFIT_EVENT }

    companion object {
        /** The backend's "yes" of its Y/N flags. */
        private const val YES = "Y"
    }
}
