package com.taltelin.kpay.ui.payment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.taltelin.kpay.base.BaseFragment
import com.taltelin.kpay.databinding.FragmentPaymentScanBinding
import com.taltelin.kpay.ui.payment.GiftCardSheets
import com.taltelin.kpay.ui.payment.PaymentViewModel

/** Pays a franchise by scanning its QR with the camera, with the gift card chosen in the payment sheet. */
class QrScanFragment : BaseFragment() {

    private val viewModel: PaymentViewModel by activityViewModels()

    override fun injectMembers(component: Any) =
        (component as QrScanFragment_GeneratedInjector).injectQrScanFragment(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPaymentScanBinding.inflate(inflater, container, false)
        binding.vm = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        val scan = BarcodeScan(this, binding.previewView, binding.graphicOverlay, viewModel::onQrScanned)
        viewModel.scanning.observe(viewLifecycleOwner, scan::setScanning)
        GiftCardSheets.paymentOn(this, viewModel)
        return binding.root
    }
}
