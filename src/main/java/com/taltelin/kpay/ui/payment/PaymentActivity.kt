package com.taltelin.kpay.ui.payment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.databinding.ActivityPaymentBinding
import com.taltelin.kpay.ui.payment.PaymentViewModel.Action
import com.taltelin.kpay.ui.payment.fragment.FranchiseQrScanFragment
import com.taltelin.kpay.ui.payment.fragment.QrPaymentFragment
import com.taltelin.kpay.ui.payment.fragment.QrScanFragment

/**
 * The payment screen: the member's payment code (QrPaymentFragment), the scan of a franchise's QR
 * (QrScanFragment) or, for a member who is a franchise, the scan of a customer's code
 * (FranchiseQrScanFragment); the gift-card sheets and the notices over them.
 */
class PaymentActivity : BaseActivity() {

    private val viewModel: PaymentViewModel by lazyViewModel(PaymentViewModel::class.java)

    private lateinit var binding: ActivityPaymentBinding

    override fun injectMembers(component: Any) =
        (component as PaymentActivity_GeneratedInjector).injectPaymentActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            show(QrPaymentFragment(), false)
            viewModel.start()
        }
        showPaymentNotices(viewModel)
        viewModel.action.observe(this) { action ->
            action ?: return@observe
            viewModel.action.value = null
            when (action) {
                Action.CLOSE -> finish()
                Action.QR_SCAN -> show(QrScanFragment(), true)
                Action.QR_PAYMENT -> if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    show(QrPaymentFragment(), false)
                }
                Action.FRANCHISE_QR_SCAN -> show(FranchiseQrScanFragment(), false)
                Action.GIFT_CARD_USE -> GiftCardSheets.use(this, viewModel).show()
                else -> {}
            }
        }
    }

    private fun show(fragment: Fragment, back: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(binding.navHostFragmentActivityPayment.id, fragment)
        if (back) transaction.addToBackStack(null)
        transaction.commit()
    }
}
