package com.taltelin.kpay.ui.location

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.naver.maps.map.MapFragment
import com.naver.maps.map.NaverMap
import com.taltelin.kpay.R
import com.taltelin.kpay.database.AppRoomDatabase
import com.taltelin.kpay.model.Franchise
import com.taltelin.kpay.ui.favorite.fragment.FavoriteFranchiseFragment
import com.taltelin.kpay.ui.inquiry.FranchiseInquiryFragment
import com.taltelin.kpay.ui.location.fragment.LocationFragment
import com.taltelin.kpay.ui.location.fragment.LocationTermsSheet
import com.taltelin.kpay.ui.location.fragment.RegionSheet
import com.taltelin.kpay.ui.main.MainActivity
import com.taltelin.kpay.ui.scheme.SchemeActivity
import com.taltelin.kpay.ui.search.FranchiseDetailedActivity
import com.taltelin.kpay.ui.search.fragment.FranchiseSearchFragment
import java.time.Duration
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The franchise screens as the main screen opens them, with the backend on this machine: every
 * request stops at the blanked header name before it is sent, and the screens show that error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class LocationScreensTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private val server = MockWebServer().apply { start() }

    @Before
    fun backend() {
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putString("", server.url("/").toString()).commit()
        // the search history's database is one per process; each test's app gets its own
        AppRoomDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stop() {
        server.shutdown()
    }

    private fun waitFor(what: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (what()) return
            Thread.sleep(10)
        }
        assertTrue(what())
    }

    /** Main's page links to the franchise screens. */
    private fun openLocation(): LocationActivity {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val page = main.v<WebView>(R.id.webBrowser)
        @Suppress("DEPRECATION")
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "kpay://location")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LocationActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(LocationActivity::class.java, intent).setup().get()
    }

    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!

    private fun <T : View> android.app.Activity.v(id: Int): T = findViewById<T>(id)!!

    private fun blankedHeaderShown() = ShadowToast.getTextOfLatestToast()?.contains("name is empty") == true

    @Test
    fun mapTakesTheUsersFixAsksTheTermsAndStopsAtTheBlankedHeader() {
        val activity = openLocation()
        val viewModel = ViewModelProvider(activity)[LocationViewModel::class.java]
        val searching = activity.v<View>(R.id.ll_gps_searching)
        assertEquals(View.VISIBLE, searching.visibility)

        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 37.5665
            longitude = 126.978
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        waitFor { searching.visibility == View.GONE }
        assertTrue(viewModel.isActiveGPS())

        val location = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentActivityMain) as LocationFragment
        var map: NaverMap? = null
        (location.childFragmentManager.findFragmentById(R.id.rootView) as MapFragment).getMapAsync { map = it }
        waitFor { map != null }
        assertEquals(37.5665, map!!.cameraPosition.target.latitude, 1e-9)

        waitFor { blankedHeaderShown() && activity.supportFragmentManager.findFragmentByTag("locationTerms") != null }
        val terms = activity.supportFragmentManager.findFragmentByTag("locationTerms") as LocationTermsSheet
        val send = terms.requireView().v<View>(R.id.btnSend)
        assertTrue(!send.isEnabled)
        terms.requireView().v<View>(R.id.ivCheckbox).performClick()
        assertTrue(send.isEnabled)
        ShadowToast.reset()
        send.performClick()
        waitFor { blankedHeaderShown() }
        assertEquals(true, viewModel.termsRequired.value)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun searchKeepsTheNamesSearchedAndDeletesThem() {
        val activity = openLocation()
        val location = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentActivityMain) as LocationFragment
        location.requireView().v<View>(R.id.llFindLocation).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentActivityMain) is FranchiseInquiryFragment }
        val inquiry = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentActivityMain) as FranchiseInquiryFragment
        waitFor { inquiry.childFragmentManager.findFragmentById(R.id.flBody) is FranchiseSearchFragment }
        val view = inquiry.childFragmentManager.findFragmentById(R.id.flBody)!!.requireView()
        val box = view.v<SearchView>(R.id.svSearch)
        val history = view.v<RecyclerView>(R.id.searchRecyclerView)

        view.v<View>(R.id.ivSearch).performClick()
        assertEquals(app.getString(R.string.please_input_franchise), view.v<TextView>(R.id.tvErrorMessageField).text)

        box.setQuery("Bakery", true)
        waitFor { history.childCount == 1 && blankedHeaderShown() }
        assertEquals(View.GONE, view.v<View>(R.id.clErrorMessageField).visibility)
        assertEquals("Bakery", history.getChildAt(0).v<TextView>(R.id.tvGiftCardKind).text)
        history.getChildAt(0).v<View>(R.id.ivDelete).performClick()
        waitFor { history.adapter!!.itemCount == 0 && view.v<View>(R.id.clHistory).visibility == View.GONE }

        box.setQuery("Cafe", true)
        box.setQuery("Market", true)
        waitFor { history.childCount == 2 }
        view.v<View>(R.id.tvAllDelete).performClick()
        waitFor { history.adapter!!.itemCount == 0 }

        inquiry.requireView().v<View>(R.id.ivClose).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentActivityMain) is LocationFragment }
        assertEquals(0, server.requestCount)
    }

    @Test
    fun regionSearchNeedsASidoAndFavouritesShowTheirEmptyList() {
        val activity = openLocation()
        val viewModel = ViewModelProvider(activity)[LocationViewModel::class.java]
        viewModel.screen.value = LocationViewModel.Screen.INQUIRY
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentActivityMain) is FranchiseInquiryFragment }
        val inquiry = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentActivityMain) as FranchiseInquiryFragment
        waitFor { inquiry.childFragmentManager.findFragmentById(R.id.flBody) is FranchiseSearchFragment }
        val search = inquiry.childFragmentManager.findFragmentById(R.id.flBody)!!
        val view = search.requireView()

        view.v<View>(R.id.clMarketTab).performClick()
        assertEquals(View.GONE, view.v<View>(R.id.clSearch).visibility)
        assertEquals(View.VISIBLE, view.v<View>(R.id.clSelectBoxMarket).visibility)
        assertEquals(View.GONE, view.v<View>(R.id.clSelectBoxEupMyeonDong).visibility)
        view.v<View>(R.id.clSearchButtonArea).performClick()
        assertEquals(app.getString(R.string.please_select_region), view.v<TextView>(R.id.tvErrorMessageField).text)

        ShadowToast.reset()
        view.v<View>(R.id.clSelectBoxSido).performClick()
        waitFor { search.childFragmentManager.findFragmentByTag("level") is RegionSheet && blankedHeaderShown() }
        val sheet = search.childFragmentManager.findFragmentByTag("level") as DialogFragment
        assertEquals(app.getString(R.string.sido_select), sheet.requireView().v<TextView>(R.id.tvTitle).text)

        val tabs = inquiry.requireView().v<TabLayout>(R.id.tabs)
        ShadowToast.reset()
        tabs.getTabAt(1)!!.select()
        waitFor { inquiry.childFragmentManager.findFragmentById(R.id.flBody) is FavoriteFranchiseFragment && blankedHeaderShown() }
        val favourites = inquiry.childFragmentManager.findFragmentById(R.id.flBody)!!.requireView()
        assertEquals(View.VISIBLE, favourites.v<View>(R.id.clFavoriteEmpty).visibility)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun aRowOpensTheDetailPageWhoseKeypadIsRefused() {
        val location = openLocation()
        val franchise = Franchise(frcsNm = "Bakery", lat = "37.5", lot = "127.0")
        ViewModelProvider(location)[LocationViewModel::class.java].franchises.value = listOf(franchise)
        val list = location.v<RecyclerView>(R.id.rvFranchiseList)
        waitFor { list.childCount == 1 }
        list.getChildAt(0).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(franchise, opened.getSerializableExtra(FranchiseDetailedActivity.FRANCHISE))

        val page = "http://127.0.0.1/franchise"
        val detail = Robolectric.buildActivity(FranchiseDetailedActivity::class.java,
            opened.putExtra(SchemeActivity.EXTRA_URL, page)).setup().get()
        assertEquals(page, shadowOf(detail.v<WebView>(R.id.webBrowser)).lastLoadedUrl)
        detail.v<View>(R.id.transparentView).performClick()
        assertEquals("-1", detail.page.result!!.getStringExtra(""))
        assertEquals("-1", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, detail.v<View>(R.id.keypadContainer).visibility)
        assertTrue(!detail.isFinishing)
    }
}
