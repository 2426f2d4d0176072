package com.taltelin.kpay.ui.payment.registration.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.taltelin.kpay.base.BaseFragment
import com.taltelin.kpay.databinding.FragmentPaymentRegistrationVerticalBinding
import com.taltelin.kpay.ui.payment.PaymentViewModel

class PaymentRegistrationVertical : BaseFragment() {

    private val viewModel: PaymentViewModel by activityViewModels()

    override fun injectMembers(component: Any) =
        (component as PaymentRegistrationVertical_GeneratedInjector).injectPaymentRegistrationVertical(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPaymentRegistrationVerticalBinding.inflate(inflater, container, false)
        binding.vm = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
