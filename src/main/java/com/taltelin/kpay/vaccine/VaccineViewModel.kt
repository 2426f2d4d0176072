package com.taltelin.kpay.vaccine

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.WellaVik.mVaccine.async.util.CommonUtil
import com.WellaVik.mVaccine.b2b2c.data.FileScanOption
import com.WellaVik.mVaccine.scan.ScanListener
import com.WellaVik.mVaccine.util.AppUtil
import com.ai.payment.KpayRepository2
import com.ai.payment.SearchDao
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseViewModel
import com.taltelin.kpay.network.NetworkHelper
import com.taltelin.kpay.util.pref.SharedPrefUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VaccineViewModel @Inject constructor(
    private val networkHelper: NetworkHelper,
    private val repo: KpayRepository2,
    private val roomRepo: SearchDao,
): BaseViewModel() {

    enum class State { CHECKING, FAILED, THREATS, CLEAN }

    /** Where the device check stands, and the text the screen shows for it. */
    val state = MutableLiveData(State.CHECKING)
    val message = MutableLiveData<String>()
    private var started = false

    companion object {
        const val UPDATE_URL = "vaccine_update_url"
    }

    /**
     * Checks the device once: mVaccine's engine, with its pattern from the update server that the
     * setting vaccine_update_url names (in the app's preferences, else its resource), then every
     * installed app.
     */
    fun check(context: Context) {
        if (started) return
        started = true
        val app = context.applicationContext
        val url = SharedPrefUtil.getInstance(app).getString(UPDATE_URL, null) ?: AppUtil.getString(app, UPDATE_URL)
        val option = FileScanOption.Builder().setUpdateUrl(url).build()
        CommonUtil.checkEngine(app, option) { ready ->
            if (!ready) {
                message.postValue(app.getString(R.string.vaccine_initialization_failed) + "\n" +
                    app.getString(R.string.vaccineInitializationErrorFoot))
                state.postValue(State.FAILED)
                return@checkEngine
            }
            val en = app.resources.configuration.locales[0].language != "ko"
            CommonUtil.scanAll(app, en, object : ScanListener {
                override fun onProgress(percent: Int) = message.postValue(
                    app.getString(AppUtil.getResourceId(app, "vaccine_scan_progress", "string"), percent))

                override fun onThreat(count: Int, indicator: String) {}

                override fun onPackage(level: String, packageId: String) {}

                override fun onComplete(status: Int) {}
            }) { text, names ->
                message.postValue(if (names.isEmpty()) text else app.getString(R.string.ohUnknownVaccines) + "\n" + text)
                state.postValue(if (names.isEmpty()) State.CLEAN else State.THREATS)
            }
        }
    }
}
