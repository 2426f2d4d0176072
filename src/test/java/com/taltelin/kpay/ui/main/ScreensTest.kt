package com.taltelin.kpay.ui.main

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.airbnb.lottie.LottieAnimationView
import com.ai.payment.AppMaintenance
import com.taltelin.kpay.BuildConfig
import com.taltelin.kpay.R
import com.taltelin.kpay.app.MyApplication
import com.taltelin.kpay.ui.product.ProductActivity
import com.taltelin.kpay.ui.scheme.SchemeActivity
import com.taltelin.kpay.ui.splash.SplashActivity
import com.taltelin.kpay.ui.terms.TermsActivity
import java.io.File
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The app's screens from its start: splash, main, the pages main's links open, deep links, maintenance. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private val server = MockWebServer()

    @Before
    fun backend() {
        server.start()
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putString("", server.url("/").toString()).commit()
    }

    @After
    fun stop() = server.shutdown()

    private fun await(done: () -> Boolean) {
        for (tick in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    private fun <A : Activity> open(type: Class<A>, intent: Intent = Intent(app, type)): A =
        Robolectric.buildActivity(type, intent).setup().get()

    private fun web(activity: Activity) = activity.findViewById<WebView>(R.id.webBrowser)!!

    @Test
    fun splashShowsItsAnimation() {
        val splash = open(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val animation = splash.findViewById<LottieAnimationView>(R.id.lottieIv)!!
        await { animation.composition != null }
    }

    /** Main loads the service's page (a blanked URL) under its intro; the failure notice's request stops at the blanked header. */
    @Test
    fun mainShowsTheIntroAndTheRequestError() {
        val main = open(MainActivity::class.java)
        assertEquals(BuildConfig.BaseUrl, shadowOf(web(main)).lastLoadedUrl)
        val intro = main.findViewById<View>(R.id.clSplashIntro)!!
        assertEquals(View.VISIBLE, intro.visibility)
        await { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.problem_occurs_for_process_request_and_try_after_a_while), ShadowToast.getTextOfLatestToast())
        assertEquals(0, server.requestCount)

        shadowOf(web(main)).webViewClient.onPageFinished(web(main), "http://127.0.0.1/")
        assertEquals(View.GONE, intro.visibility)
    }

    /** A link in main's page that names a screen opens it with the page it gives; other links stay in the page. */
    @Test
    fun mainLinksOpenScreens() {
        val main = open(MainActivity::class.java)
        val client = shadowOf(web(main)).webViewClient
        @Suppress("DEPRECATION")
        assertFalse(client.shouldOverrideUrlLoading(web(main), "http://127.0.0.1/next"))
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(web(main), "kpay://terms?url=http%3A%2F%2F127.0.0.1%2Fterms"))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(TermsActivity::class.java.name, opened.component!!.className)
        assertEquals("http://127.0.0.1/terms", opened.getStringExtra(SchemeActivity.EXTRA_URL))
        // a web screen loads only the app's own host (BuildConfig.BaseUrl's, blanked in this build)
        assertNull(shadowOf(web(open(TermsActivity::class.java, opened))).lastLoadedUrl)
    }

    @Test
    fun webPagesLoadTheirPageAndClose() {
        val intent = Intent(app, ProductActivity::class.java).putExtra(SchemeActivity.EXTRA_URL, "http://127.0.0.1/product")
        val product = open(ProductActivity::class.java, intent)
        assertNull(shadowOf(web(product)).lastLoadedUrl)
        product.findViewById<View>(R.id.ivClose)!!.performClick()
        assertTrue(product.isFinishing)

        val page = open(NewWebViewActivity::class.java, intent.setClass(app, NewWebViewActivity::class.java))
        page.onBackPressedDispatcher.onBackPressed()
        assertTrue(page.isFinishing)
    }

    /** Back on main asks to leave; its texts are blanked, so it shows none and no button, but its OK still closes main. */
    @Test
    fun backOnMainConfirmsLeaving() {
        val main = open(MainActivity::class.java)
        main.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).visibility)
        assertFalse(main.isFinishing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.isFinishing)
    }

    /** A deep link reaches SchemeActivity and stops at the running check, whose service name is blanked. */
    @Test
    fun deepLinkStopsAtTheRunningCheck() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("kpay://location"))
        assertEquals(SchemeActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        assertThrows(NullPointerException::class.java) { open(SchemeActivity::class.java, link) }
    }

    /** The wipe before a restart keeps the entry of a blanked name: none, so all of the app's data goes. */
    @Test
    fun cacheWipeDeletesTheAppData() {
        val data = File(app.cacheDir.parent!!)
        File(app.filesDir, "kept").writeText("x")
        AppMaintenance.clearCache(app)
        assertEquals(0, data.list()!!.size)
    }
}
