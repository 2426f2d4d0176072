package com.taltelin.kpay.ui.payment.registration.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.taltelin.kpay.databinding.FragmentPaymentRegistrationHorizontalBinding

/** Card registration with the card held in landscape. */
class PaymentRegistrationHorizontal : CardCapture() {

    override fun injectMembers(component: Any) =
        (component as PaymentRegistrationHorizontal_GeneratedInjector).injectPaymentRegistrationHorizontal(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPaymentRegistrationHorizontalBinding.inflate(inflater, container, false)
        binding.vm = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        startCamera(binding.previewView, binding.ivCapture, binding.flLoading)
        return binding.root
    }
}
