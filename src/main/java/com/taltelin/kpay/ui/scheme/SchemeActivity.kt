package com.taltelin.kpay.ui.scheme

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.ai.payment.AppMaintenance
import com.taltelin.kpay.BuildConfig
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.databinding.ActivitySchemeBinding
import com.taltelin.kpay.ui.location.LocationActivity
import com.taltelin.kpay.ui.login.auth.PinAuthActivity
import com.taltelin.kpay.ui.main.MainActivity
import com.taltelin.kpay.ui.main.NewWebViewActivity
import com.taltelin.kpay.ui.payment.PaymentActivity
import com.taltelin.kpay.ui.payment.registration.PaymentRegistrationActivity
import com.taltelin.kpay.ui.payment.registration.PaymentRegistrationActivityNew
import com.taltelin.kpay.ui.product.ProductActivity
import com.taltelin.kpay.ui.terms.TermsActivity
import com.taltelin.kpay.vaccine.VaccineActivity

/**
 * Deep links (`kpay://<screen>?url=<page>`): with the app running, opens the screen the link names
 * (else the main screen); otherwise starts the app from its launcher.
 */
class SchemeActivity : BaseActivity() {

    private lateinit var binding: ActivitySchemeBinding

    override fun injectMembers(component: Any) =
        (component as SchemeActivity_GeneratedInjector).injectSchemeActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySchemeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val link = intent.data ?: Uri.EMPTY
        if (AppMaintenance.isAppRunning(this)) {
            startActivity(screenIntent(this, link) ?: Intent(this, MainActivity::class.java))
        } else {
            startActivity(packageManager.getLaunchIntentForPackage(packageName))
        }
        finish()
    }

    companion object {
        const val SCHEME = "kpay"

        /** The page a web screen loads. */
        const val EXTRA_URL = "url"

        private val SCREENS = mapOf(
            "location" to LocationActivity::class.java,
            "payment" to PaymentActivity::class.java,
            "registration" to PaymentRegistrationActivityNew::class.java,
            "card" to PaymentRegistrationActivity::class.java,
            "login" to PinAuthActivity::class.java,
            "vaccine" to VaccineActivity::class.java,
            "terms" to TermsActivity::class.java,
            "product" to ProductActivity::class.java,
            "web" to NewWebViewActivity::class.java,
        )

        /** Whether a page is on the app's own host (main's page, `BuildConfig.BaseUrl`): the only pages the web screens load. */
        fun isOwnPage(url: String) = Uri.parse(url).host?.equals(Uri.parse(BuildConfig.BaseUrl).host, true) == true

        /** The intent of the screen a link names by its host, with the page its `url` gives; null for any other link. */
        fun screenIntent(context: Context, link: Uri): Intent? {
            if (link.scheme != SCHEME) return null
            val screen = SCREENS[link.host] ?: return null
            return Intent(context, screen).putExtra(EXTRA_URL, link.getQueryParameter(EXTRA_URL))
        }
    }
}
