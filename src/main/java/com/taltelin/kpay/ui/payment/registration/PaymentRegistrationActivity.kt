package com.taltelin.kpay.ui.payment.registration

import android.os.Bundle
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.databinding.ActivityPaymentRegistrationBinding
import com.taltelin.kpay.ui.payment.PaymentViewModel
import com.taltelin.kpay.ui.payment.registration.fragment.PaymentRegistrationHorizontal

class PaymentRegistrationActivity : BaseActivity() {

    private val viewModel: PaymentViewModel by lazyViewModel(PaymentViewModel::class.java)

    private lateinit var binding: ActivityPaymentRegistrationBinding

    override fun injectMembers(component: Any) =
        (component as PaymentRegistrationActivity_GeneratedInjector).injectPaymentRegistrationActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.navHostFragmentActivityPayment, PaymentRegistrationHorizontal())
                .commit()
        }
    }
}
