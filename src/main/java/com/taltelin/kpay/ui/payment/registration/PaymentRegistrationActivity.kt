package com.taltelin.kpay.ui.payment.registration

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.databinding.ActivityPaymentRegistrationBinding
import com.taltelin.kpay.ui.payment.PaymentViewModel
import com.taltelin.kpay.ui.payment.PaymentViewModel.Action
import com.taltelin.kpay.ui.payment.registration.fragment.CardCapture
import com.taltelin.kpay.ui.payment.registration.fragment.PaymentRegistrationHorizontal
import com.taltelin.kpay.ui.payment.registration.fragment.PaymentRegistrationVertical
import com.taltelin.kpay.ui.payment.showPaymentNotices

/**
 * Card registration by camera: the card is filmed in the horizontal or the vertical mode and its
 * picture goes to the OCR service. Ends with RESULT_OK once registered, [RESULT_DIRECT_INPUT] when
 * the user enters the card by hand instead.
 */
class PaymentRegistrationActivity : BaseActivity() {

    private val viewModel: PaymentViewModel by lazyViewModel(PaymentViewModel::class.java)

    private lateinit var binding: ActivityPaymentRegistrationBinding

    override fun injectMembers(component: Any) =
        (component as PaymentRegistrationActivity_GeneratedInjector).injectPaymentRegistrationActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) show(PaymentRegistrationHorizontal())
        showPaymentNotices(viewModel)
        viewModel.action.observe(this) { action ->
            action ?: return@observe
            viewModel.action.value = null
            when (action) {
                Action.FILMING ->
                    (supportFragmentManager.findFragmentById(binding.navHostFragmentActivityPayment.id) as? CardCapture)?.capture()
                Action.VERTICAL_MODE -> show(PaymentRegistrationVertical())
                Action.HORIZONTAL_MODE -> show(PaymentRegistrationHorizontal())
                else -> endRegistration(this, action)
            }
        }
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(binding.navHostFragmentActivityPayment.id, fragment).commit()
    }

    companion object {
        /** The result when the user chose to enter the card by hand. */
        const val RESULT_DIRECT_INPUT = Activity.RESULT_FIRST_USER

        /** Ends a registration screen on the actions that end it: close, direct input, registered. */
        fun endRegistration(activity: Activity, action: Action) {
            when (action) {
                Action.CLOSE -> activity.setResult(Activity.RESULT_CANCELED)
                Action.DIRECT_INPUT -> activity.setResult(RESULT_DIRECT_INPUT)
                Action.REGISTERED -> activity.setResult(Activity.RESULT_OK)
                else -> return
            }
            activity.finish()
        }
    }
}
