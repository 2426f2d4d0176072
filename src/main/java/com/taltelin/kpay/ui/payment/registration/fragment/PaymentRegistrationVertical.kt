package com.taltelin.kpay.ui.payment.registration.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.taltelin.kpay.databinding.FragmentPaymentRegistrationVerticalBinding

/** Card registration with the card held upright. */
class PaymentRegistrationVertical : CardCapture() {

    override fun injectMembers(component: Any) =
        (component as PaymentRegistrationVertical_GeneratedInjector).injectPaymentRegistrationVertical(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPaymentRegistrationVerticalBinding.inflate(inflater, container, false)
        binding.vm = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        startCamera(binding.previewView, binding.ivCapture, binding.flLoading)
        return binding.root
    }
}
