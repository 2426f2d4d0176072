package com.taltelin.kpay.ui.location

import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.ai.payment.KpayRepository2
import com.ai.payment.SearchDataRepository
import com.naver.maps.map.MapFragment
import com.naver.maps.map.NaverMap
import com.naver.maps.map.overlay.Marker
import com.taltelin.kpay.R
import com.taltelin.kpay.database.AppRoomDatabase
import com.taltelin.kpay.model.FavoriteFranchiseListRequest
import com.taltelin.kpay.model.FavoriteFranchiseListResponse
import com.taltelin.kpay.model.Franchise
import com.taltelin.kpay.model.FranchiseInquiryListResponse
import com.taltelin.kpay.model.FranchiseListRequest
import com.taltelin.kpay.model.FranchiseResponse
import com.taltelin.kpay.model.Inquiry
import com.taltelin.kpay.model.InquiryItem
import com.taltelin.kpay.model.LocationAgreementStatusResponse
import com.taltelin.kpay.model.LocationAgreementStatusUpdateIn
import com.taltelin.kpay.model.LocationAgreementStatusUpdateResponse
import com.taltelin.kpay.model.RegionMarket
import com.taltelin.kpay.model.RegionSido
import com.taltelin.kpay.model.RegionSigungu
import com.taltelin.kpay.model.RegionSigunguListRequest
import com.taltelin.kpay.model.RegionSigunguListResponse
import com.taltelin.kpay.network.NetworkHelper
import com.taltelin.kpay.network.Resource
import com.taltelin.kpay.ui.inquiry.FranchiseInquiryAdapter
import com.taltelin.kpay.ui.location.LocationViewModel.Filter
import com.taltelin.kpay.ui.location.LocationViewModel.RegionLevel
import com.taltelin.kpay.ui.location.LocationViewModel.SearchTab
import com.taltelin.kpay.ui.location.adapter.SortAdapter
import com.taltelin.kpay.ui.location.adapter.SortTagAdapter
import com.taltelin.kpay.ui.location.fragment.LocationFragment
import com.taltelin.kpay.ui.location.fragment.SameLocationGrouping
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules the franchise screens rest on: grouping by place, filters, search, favourites, terms, the list rows. */
@RunWith(RobolectricTestRunner::class)
class LocationRulesTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private val context = ContextThemeWrapper(app, R.style.Theme_TestApplication)

    /** What the repository was asked, and what it answers per method (an error when nothing is given). */
    private val calls = mutableListOf<Any>()
    private val answers = HashMap<String, Any>()

    private val repo = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(KpayRepository2::class.java)) { _, method, args ->
        calls += if (args.size > 1) args[0] else method.name
        answers[method.name]?.let { Resource.success(it) } ?: Resource.error<Any>("down")
    } as KpayRepository2

    private val db = Room.inMemoryDatabaseBuilder(app, AppRoomDatabase::class.java).allowMainThreadQueries().build()

    private val viewModel = LocationViewModel(NetworkHelper(app), repo, SearchDataRepository(db.notificationDao))

    private fun waitFor(what: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (what()) return
            Thread.sleep(10)
        }
        assertTrue(what())
    }

    private val a = Franchise(frcsNm = "A", lat = "37.5", lot = "127.0")
    private val b = Franchise(frcsNm = "B", lat = "37.500005", lot = "127.0") // about 0.6 m from A
    private val c = Franchise(frcsNm = "C", lat = "37.50002", lot = "127.0") // about 2.2 m from A

    @Test
    fun franchisesWithinAMetreShareAPlaceAcrossGridCells() {
        val groups = SameLocationGrouping().group(listOf(a, b, c, Franchise(frcsNm = "no place", lat = "x", lot = "1")))
        assertEquals(listOf(listOf(a, b), listOf(c)), groups.values.toList())
        assertEquals(listOf(0, 1), groups.keys.map { it.index })
        assertEquals(37.5, groups.keys.first().position.latitude, 0.0)

        // 0.6 m apart on either side of a 2 m grid line: neighbouring cells are searched too
        val edge = 2.0 * 2_087_500 / 111_320.0
        val below = Franchise(frcsNm = "below", lat = (edge - 0.3 / 111_320).toString(), lot = "127.0")
        val above = Franchise(frcsNm = "above", lat = (edge + 0.3 / 111_320).toString(), lot = "127.0")
        assertEquals(listOf(listOf(below, above)), SameLocationGrouping().group(listOf(below, above)).values.toList())
    }

    @Test
    fun mapPutsOnePinPerPlaceAndAPinListsItsPlace() {
        val activity = Robolectric.buildActivity(LocationActivity::class.java).setup().get()
        ViewModelProvider(activity)[LocationViewModel::class.java].franchises.value = listOf(a, b, c)
        val location = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentActivityMain) as LocationFragment
        var map: NaverMap? = null
        (location.childFragmentManager.findFragmentById(R.id.rootView) as MapFragment).getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()

        val pins = map!!.overlays.map { it as Marker }
        assertEquals(listOf("2", "C"), pins.map { it.captionText })
        assertEquals(listOf(R.drawable.franchise_marker_1digit, R.drawable.franchise_marker), pins.map { it.icon.resourceId })
        assertEquals(R.drawable.franchise_marker_2digit, LocationFragment.markerIcon(10))
        assertEquals(R.drawable.franchise_marker_3digit, LocationFragment.markerIcon(100))

        val list = location.requireView().findViewById<RecyclerView>(R.id.rvFranchiseList)!!
        waitFor { list.adapter!!.itemCount == 3 }
        assertTrue(pins[0].performClick())
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(View.VISIBLE, location.requireView().findViewById<View>(R.id.iv_close)!!.visibility)
    }

    @Test
    fun sortAndOrderTakeOneChoiceOthersManyAndTheChosenGoWithTheListRequest() {
        answers["getFranchiseInquiryConditionList"] = FranchiseInquiryListResponse(listOf(
            Inquiry("S", "sort", listOf("near", "name")), Inquiry("T", "type", listOf("cafe", "food", "shop"))))
        viewModel.loadConditions()
        val sort = viewModel.choicesOf(Filter.SORT)
        val types = viewModel.choicesOf(Filter.TYPE_BUSINESS)
        for (item in sort + types.take(2)) {
            item.isChecked = true
            viewModel.onChoiceClick(if (item in sort) Filter.SORT else Filter.TYPE_BUSINESS, item, if (item in sort) sort else types)
        }
        assertEquals(listOf(false, true), sort.map { it.isChecked })
        assertEquals(listOf(true, true, false), types.map { it.isChecked })

        viewModel.applyFilter(Filter.SORT, sort)
        viewModel.applyFilter(Filter.TYPE_BUSINESS, types)
        assertEquals(mapOf(Filter.SORT to listOf("name"), Filter.TYPE_BUSINESS to listOf("cafe", "food")), viewModel.chosen.value)
        assertEquals(listOf(Inquiry("S", "sort", listOf("name")), Inquiry("T", "type", listOf("cafe", "food"))),
            (calls.last() as FranchiseListRequest).inquiryList)
        assertEquals(listOf(InquiryItem("near"), InquiryItem("name", true)), viewModel.choicesOf(Filter.SORT))
        assertEquals("down", viewModel.message.value)
    }

    @Test
    fun searchSendsTheNameOrTheRegionAndKeepsTheName() {
        answers["getFranchiseList"] = FranchiseResponse(listOf(a))
        viewModel.searchFranchise(" ")
        assertEquals(R.string.please_input_franchise, viewModel.searchError.value)
        assertTrue(calls.isEmpty())

        viewModel.searchFranchise("Bakery")
        assertEquals(FranchiseListRequest(frcsNm = "Bakery"), calls.last())
        assertEquals(listOf(a), viewModel.searchResult.value)
        waitFor { db.notificationDao.searchCount() == 1 }

        viewModel.searchTab.value = SearchTab.MARKET
        viewModel.searchFranchise()
        assertEquals(R.string.please_select_region, viewModel.searchError.value)
        viewModel.selectRegion(RegionSido("Seoul", "11"))
        viewModel.selectRegion(RegionSigungu(stdgSggCd = "110", label = "Jongno"))
        viewModel.selectRegion(RegionMarket("m1", "Gwangjang", "11", "110"))
        viewModel.searchFranchise()
        assertNull(viewModel.searchError.value)
        assertEquals(FranchiseListRequest(stdgCtpvCd = "11", stdgSggCd = "110", mrktId = "m1"), calls.last())

        viewModel.selectRegion(RegionSido("Busan", "26"))
        assertNull(viewModel.sigungu.value)
        assertNull(viewModel.market.value)
        assertEquals(1, db.notificationDao.searchCount())
    }

    @Test
    fun regionListsNeedTheRegionAboveThem() {
        viewModel.loadRegions(RegionLevel.SIGUNGU)
        assertEquals(R.string.please_select_region, viewModel.searchError.value)
        assertTrue(calls.isEmpty())

        val jongno = RegionSigungu(stdgSggCd = "110", label = "Jongno")
        answers["getSigunguList"] = RegionSigunguListResponse(listOf(jongno))
        viewModel.selectRegion(RegionSido("Seoul", "11"))
        viewModel.loadRegions(RegionLevel.SIGUNGU)
        assertEquals(RegionSigunguListRequest("11"), calls.last())
        assertEquals(listOf(jongno), viewModel.regionRows.value)
    }

    @Test
    fun favouriteGoesWithItsFlagAndTermsShowUntilTheAgreementIsRecorded() {
        answers["execInterestFranchise"] = FavoriteFranchiseListResponse(listOf(a))
        viewModel.toggleFavorite(b.copy(frcsId = "7", itrstFrcsYn = "N"))
        assertEquals(FavoriteFranchiseListRequest("N", "7"), calls.last())
        assertEquals(listOf(a), viewModel.favorites.value)
        answers.clear()
        viewModel.loadFavorites()
        assertEquals("down", viewModel.message.value)
        assertEquals(listOf(a), viewModel.favorites.value)

        viewModel.checkLocationAgreement()
        assertEquals(true, viewModel.termsRequired.value)
        answers["updatePositionBasicTermsAgree"] = LocationAgreementStatusUpdateResponse()
        viewModel.agreeLocationTerms()
        assertEquals("Y", (calls.last() as LocationAgreementStatusUpdateIn).trmsAgreeYn)
        assertEquals(false, viewModel.termsRequired.value)
        answers["getLocationAgreementStatus"] = LocationAgreementStatusResponse("N")
        viewModel.checkLocationAgreement()
        assertEquals(true, viewModel.termsRequired.value)
    }

    private fun <A : RecyclerView.Adapter<RecyclerView.ViewHolder>> row(adapter: A, position: Int = 0): View {
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, position)
        return holder.itemView
    }

    @Test
    fun franchiseRowsMatchTheirFlagsAgainstTheBlankedCodes() {
        val clicks = mutableListOf<String>()
        val adapter = FranchiseInquiryAdapter(viewModel).apply {
            setWarningClickListener(object : FranchiseInquiryAdapter.ItemClickListener {
                override fun onClick(view: View, data: Franchise, position: Int) { clicks += "warning " + data.frcsNm }
            })
            setFavoriteClickListener(object : FranchiseInquiryAdapter.ItemFavoriteClickListener {
                override fun onClick(view: View, data: Franchise, position: Int) { clicks += "star " + data.frcsNm }
            })
            setRootViewClickListener(object : FranchiseInquiryAdapter.ItemRootViewClickListener {
                override fun onClick(view: View, data: Franchise, position: Int) { clicks += "row " + data.frcsNm }
            })
        }
        // the Y/N codes are compared with blanked strings: only an empty flag matches
        val blankFlags = Franchise(frcsNm = "Blank", frcsTelno = "0212345678", promotCsbkYn = "Y", itrstFrcsYn = "",
            qrStlmPsbltyYn = "", cardStlmPsbltyYn = "", crcoNm = "Card Co", gftcNm = "ab", polexpNm = "c", frcsClsfNm = "Food")
        val yesFlags = Franchise(frcsNm = "Yes", newFrcsYn = "Y", itrstFrcsYn = "Y", qrStlmPsbltyYn = "Y", crcoNm = "Card Co")
        adapter.submitList(listOf(blankFlags, yesFlags))

        val blank = row(adapter, 0)
        assertEquals(View.GONE, blank.findViewById<View>(R.id.llBadge)!!.visibility)
        assertEquals(View.VISIBLE, blank.findViewById<View>(R.id.tvFrcsClsfNm)!!.visibility)
        assertEquals("02-1234-5678", blank.findViewById<AppCompatTextView>(R.id.tvPhone)!!.text)
        assertEquals(listOf("QR payment", "Card payment"), blank.findViewById<android.view.ViewGroup>(R.id.llPaymentMethods)!!
            .let { methods -> (0 until methods.childCount).map { (methods.getChildAt(it) as AppCompatTextView).text.toString() } })
        assertEquals(View.VISIBLE, blank.findViewById<View>(R.id.ivWarning)!!.visibility)
        assertTrue(blank.findViewById<View>(R.id.ivFavorite)!!.contentDescription.endsWith(app.getString(R.string.favorite_franchise_selected)))
        // the gift-card names are split at a blanked separator: character by character
        assertEquals(7, blank.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)

        val yes = row(adapter, 1)
        assertEquals(View.GONE, yes.findViewById<View>(R.id.tvNewFranchise)!!.visibility)
        assertEquals(View.GONE, yes.findViewById<View>(R.id.clTvThird)!!.visibility)
        assertEquals(View.GONE, yes.findViewById<View>(R.id.ivWarning)!!.visibility)
        assertEquals(View.GONE, yes.findViewById<View>(R.id.clRecyClerView)!!.visibility)
        assertEquals(app.getString(R.string.registered_phone_no_is_not_existed), yes.findViewById<AppCompatTextView>(R.id.tvPhone)!!.text)
        assertTrue(yes.findViewById<View>(R.id.ivFavorite)!!.contentDescription.endsWith(app.getString(R.string.favorite_franchise_unselected)))

        blank.findViewById<View>(R.id.ivWarning)!!.performClick()
        blank.findViewById<View>(R.id.ivFavorite)!!.performClick()
        yes.findViewById<View>(R.id.rootView)!!.performClick()
        assertEquals(listOf("warning Blank", "star Blank", "row Yes"), clicks)
    }

    @Test
    fun sortRowsTickOnATapAndTagsReportTheirs() {
        val tapped = mutableListOf<InquiryItem>()
        val item = InquiryItem("near")
        val choices = SortAdapter().apply {
            setClickListener(object : SortAdapter.ItemClickListener {
                override fun onClick(view: View, data: InquiryItem, position: Int) { tapped += data }
            })
            submitList(listOf(item))
        }
        val choice = row(choices)
        val label = choice.findViewById<AppCompatTextView>(R.id.tvGiftCardKind)!!
        assertEquals(app.getColor(R.color.color_424344), label.currentTextColor)
        choice.findViewById<View>(R.id.rootView)!!.performClick()
        assertTrue(item.isChecked)
        assertEquals(app.getColor(R.color.color_1A1A1B), label.currentTextColor)
        choice.findViewById<View>(R.id.ibCheck)!!.performClick()
        assertTrue(!item.isChecked)
        assertEquals(listOf(item, item), tapped)

        val tags = SortTagAdapter().apply {
            setClickListener(object : SortTagAdapter.ItemClickListener {
                override fun onClick(view: View, data: InquiryItem, position: Int) { tapped.clear(); tapped += data }
            })
            submitList(listOf(item))
        }
        val tag = row(tags)
        assertEquals("near", tag.findViewById<AppCompatTextView>(R.id.tvGiftCertificate)!!.text)
        tag.performClick()
        assertEquals(listOf(item), tapped)
    }
}
