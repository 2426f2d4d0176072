package com.taltelin.kpay.app

import android.app.Activity
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.taltelin.kpay.R
import com.taltelin.kpay.ui.favorite.fragment.FavoriteFranchiseFragment
import com.taltelin.kpay.ui.inquiry.FranchiseInquiryFragment
import com.taltelin.kpay.ui.location.LocationActivity
import com.taltelin.kpay.ui.location.LocationViewModel
import com.taltelin.kpay.ui.login.FingerViewModel
import com.taltelin.kpay.ui.login.PatternViewModel
import com.taltelin.kpay.ui.login.PinViewModel
import com.taltelin.kpay.ui.main.MainActivity
import com.taltelin.kpay.ui.main.MainViewModel
import com.taltelin.kpay.ui.payment.PaymentActivity
import com.taltelin.kpay.ui.payment.PaymentViewModel
import com.taltelin.kpay.ui.payment.fragment.FranchiseQrScanFragment
import com.taltelin.kpay.ui.payment.fragment.QrScanFragment
import com.taltelin.kpay.ui.payment.registration.PaymentRegistrationActivity
import com.taltelin.kpay.ui.payment.registration.fragment.PaymentRegistrationVertical
import com.taltelin.kpay.ui.scheme.SchemeActivity
import com.taltelin.kpay.ui.search.FranchiseDetailedViewModel
import com.taltelin.kpay.ui.search.fragment.FranchiseDetailedFragment
import com.taltelin.kpay.ui.search.fragment.FranchiseSearchFragment
import com.taltelin.kpay.ui.splash.SplashActivity
import com.taltelin.kpay.ui.terms.TermsViewModel
import com.taltelin.kpay.vaccine.VaccineViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val app = ApplicationProvider.getApplicationContext<MyApplication>()

    /**
     * MyApplication starts with its Hilt component and launches the splash. The splash's AppIron check
     * stops the start there (AppIronClientTaskTest); the device check is tested from its own screen.
     */
    @Test
    fun appStartsFromItsLauncher() {
        assertSame(app, MyApplication.INSTANCE)
        assertTrue(app.generatedComponent() is `DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl`)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
    }

    /** Every activity the generated injectors name is in the manifest and opens its layout through its binding. */
    @Test
    fun everyActivityOpens() {
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
            .map { it.name }
        val injected = `MyApplication_HiltComponents$ActivityC`::class.java.interfaces
            .map { it.name }.filter { it.endsWith("_GeneratedInjector") }.map { it.removeSuffix("_GeneratedInjector") }
        assertEquals(17, injected.size)
        // a deep link stops at the running check (ScreensTest)
        for (name in injected - SchemeActivity::class.java.name) {
            assertTrue(name, name in declared)
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>).setup().get()
            assertEquals(name, Lifecycle.State.RESUMED, (activity as AppCompatActivity).lifecycle.currentState)
            assertNotNull(name, activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0))
        }
        val hosted = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for (type in listOf<Class<out ViewModel>>(
            MainViewModel::class.java, PaymentViewModel::class.java, LocationViewModel::class.java,
            FranchiseDetailedViewModel::class.java, TermsViewModel::class.java, VaccineViewModel::class.java,
            PinViewModel::class.java, PatternViewModel::class.java, FingerViewModel::class.java,
        )) {
            assertNotNull(type.name, ViewModelProvider(hosted)[type])
        }
    }

    private fun <A : AppCompatActivity> opens(host: Class<A>, container: Int, vararg fragments: Fragment) {
        val activity = Robolectric.buildActivity(host).setup().get()
        for (fragment in fragments) {
            activity.supportFragmentManager.beginTransaction().replace(container, fragment).commitNow()
            assertEquals(fragment.javaClass.name, Lifecycle.State.RESUMED, fragment.lifecycle.currentState)
            assertNotNull(fragment.javaClass.name, DataBindingUtil.getBinding(fragment.requireView()))
        }
    }

    @Test
    fun everyFragmentOpensInItsScreen() {
        opens(LocationActivity::class.java, R.id.navHostFragmentActivityMain, FranchiseSearchFragment(),
            FranchiseInquiryFragment(), FavoriteFranchiseFragment(), FranchiseDetailedFragment())
        opens(PaymentActivity::class.java, R.id.navHostFragmentActivityPayment, QrScanFragment(), FranchiseQrScanFragment())
        opens(PaymentRegistrationActivity::class.java, R.id.navHostFragmentActivityPayment, PaymentRegistrationVertical())
    }
}
