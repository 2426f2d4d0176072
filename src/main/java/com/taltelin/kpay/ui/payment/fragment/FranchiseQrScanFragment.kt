package com.taltelin.kpay.ui.payment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.taltelin.kpay.base.BaseFragment
import com.taltelin.kpay.databinding.FragmentFranchisePaymentScanBinding
import com.taltelin.kpay.ui.payment.PaymentViewModel

/** The franchise's side: scans a customer's payment code with the camera and checks its payment. */
class FranchiseQrScanFragment : BaseFragment() {

    private val viewModel: PaymentViewModel by activityViewModels()

    override fun injectMembers(component: Any) =
        (component as FranchiseQrScanFragment_GeneratedInjector).injectFranchiseQrScanFragment(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFranchisePaymentScanBinding.inflate(inflater, container, false)
        binding.vm = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        val scan = BarcodeScan(this, binding.previewView, binding.graphicOverlay, viewModel::onFranchiseQrScanned)
        viewModel.scanning.observe(viewLifecycleOwner, scan::setScanning)
        return binding.root
    }
}
