package com.taltelin.kpay.ui.payment

import android.os.Bundle
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.databinding.ActivityPaymentBinding
import com.taltelin.kpay.ui.payment.fragment.QrPaymentFragment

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
            supportFragmentManager.beginTransaction()
                .replace(R.id.navHostFragmentActivityPayment, QrPaymentFragment())
                .commit()
        }
    }
}
