package com.taltelin.kpay.vaccine

import android.content.Intent
import android.os.Bundle
import com.WellaVik.mVaccine.b2b2c.data.ScanOption
import com.WellaVik.mVaccine.b2b2c.util.CommonUtil
import com.ai.payment.AppMaintenance
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.databinding.ActivityVaccineBinding
import com.taltelin.kpay.ui.main.MainActivity
import com.taltelin.kpay.vaccine.VaccineViewModel.State

/**
 * The device check on the way in: shows the check's progress and result. A clean device goes on to
 * the main screen, with the apps installed from then on scanned as they come; otherwise OK clears
 * the vaccine notifications and leaves the app. The icon shows the engine's versions.
 */
class VaccineActivity : BaseActivity() {

    private val viewModel: VaccineViewModel by lazyViewModel(VaccineViewModel::class.java)
    private lateinit var binding: ActivityVaccineBinding

    override fun injectMembers(component: Any) =
        (component as VaccineActivity_GeneratedInjector).injectVaccineActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVaccineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivType.setOnClickListener { AppMaintenance.showVersionInfo(this) }
        binding.btnOk.setOnClickListener {
            if (viewModel.state.value == State.CLEAN) {
                goToMain()
            } else {
                AppMaintenance.cancelNotifications(this)
                finishAffinity()
            }
        }
        viewModel.message.observe(this) { binding.tvMessage.text = it }
        viewModel.state.observe(this) { state ->
            val alert = state == State.FAILED || state == State.THREATS
            binding.ivType.setImageResource(if (alert) android.R.drawable.ic_dialog_alert else android.R.drawable.ic_dialog_info)
            binding.btnOk.isEnabled = state != State.CHECKING
            if (state == State.CLEAN) {
                CommonUtil.startRealtimeScan(this, ScanOption())
                if (CommonUtil.checkNotiPermission(this)) goToMain() else binding.tvMessage.setText(R.string.enableVirusDetection)
            }
        }
        viewModel.check(this)
    }

    private fun goToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
