package com.taltelin.kpay.ui.payment.registration

import android.os.Bundle
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.ui.payment.PaymentViewModel

class PaymentRegistrationActivityNew : BaseActivity() {

    private val viewModel: PaymentViewModel by lazyViewModel(PaymentViewModel::class.java)

    override fun injectMembers(component: Any) =
        (component as PaymentRegistrationActivityNew_GeneratedInjector).injectPaymentRegistrationActivityNew(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_registration_new)
    }
}
