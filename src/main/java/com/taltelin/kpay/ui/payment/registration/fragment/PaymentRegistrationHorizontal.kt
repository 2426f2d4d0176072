package com.taltelin.kpay.ui.payment.registration.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.taltelin.kpay.base.BaseFragment
import com.taltelin.kpay.databinding.FragmentPaymentRegistrationHorizontalBinding
import com.taltelin.kpay.ui.payment.PaymentViewModel

class PaymentRegistrationHorizontal : BaseFragment() {

    private val viewModel: PaymentViewModel by activityViewModels()

    override fun injectMembers(component: Any) =
        (component as PaymentRegistrationHorizontal_GeneratedInjector).injectPaymentRegistrationHorizontal(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPaymentRegistrationHorizontalBinding.inflate(inflater, container, false)
        binding.vm = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
