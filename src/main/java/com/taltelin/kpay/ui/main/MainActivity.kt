package com.taltelin.kpay.ui.main

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.ai.payment.AppMaintenance
import com.taltelin.kpay.BuildConfig
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.databinding.ActivityMainBinding
import com.taltelin.kpay.network.Resource
import com.taltelin.kpay.ui.scheme.SchemeActivity

/**
 * The main screen: the service's web page, under an intro picture until the page has loaded. A link
 * that names a screen (see [SchemeActivity]) opens it; back goes back in the page, then asks to leave.
 * When the page's renderer dies, the app wipes its data and starts again. The server's failure notice
 * shows on the way in.
 */
class MainActivity : BaseActivity() {

    private val viewModel: MainViewModel by lazyViewModel(MainViewModel::class.java)

    private lateinit var binding: ActivityMainBinding

    override fun injectMembers(component: Any) =
        (component as MainActivity_GeneratedInjector).injectMainActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webBrowser.settings.javaScriptEnabled = true
        binding.webBrowser.settings.domStorageEnabled = true
        binding.webBrowser.webViewClient = object : WebViewClient() {
            @Deprecated("called through shouldOverrideUrlLoading(WebView, WebResourceRequest) on every API")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val screen = SchemeActivity.screenIntent(this@MainActivity, Uri.parse(url)) ?: return false
                startActivity(screen)
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                binding.clSplashIntro.visibility = View.GONE
            }

            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                AppMaintenance.clearCache(this@MainActivity)
                AppMaintenance.restartApp(this@MainActivity)
                return true
            }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webBrowser.canGoBack()) binding.webBrowser.goBack()
                else AppMaintenance.showExitConfirm(this@MainActivity)
            }
        })
        viewModel.disabilityNotice.observe(this) { result ->
            val notice = result.data?.dma_out
            if (result.status == Resource.Status.ERROR) {
                Toast.makeText(this, R.string.problem_occurs_for_process_request_and_try_after_a_while, Toast.LENGTH_SHORT).show()
            } else if (notice != null && notice.expsrYnCd == "Y") {
                AlertDialog.Builder(this)
                    .setTitle(notice.noticeData.dsbltyNtcTtl)
                    .setMessage(notice.noticeData.dsbltyNtcTbdy)
                    .setPositiveButton(R.string.btn_ok, null)
                    .show()
            }
        }
        viewModel.getDisabilityNotice()
        binding.webBrowser.loadUrl(BuildConfig.BaseUrl)
    }
}
