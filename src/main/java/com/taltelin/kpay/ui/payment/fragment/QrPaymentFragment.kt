package com.taltelin.kpay.ui.payment.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseFragment
import com.taltelin.kpay.databinding.FragmentPaymentQrBinding
import com.taltelin.kpay.ui.payment.GiftCardSheets
import com.taltelin.kpay.ui.payment.PaymentViewModel

/**
 * Shows the member's payment code for the franchise to scan, as a QR or a barcode, with the time
 * it has left; reload asks for a new one.
 */
class QrPaymentFragment : BaseFragment() {

    private val viewModel: PaymentViewModel by activityViewModels()

    override fun injectMembers(component: Any) =
        (component as QrPaymentFragment_GeneratedInjector).injectQrPaymentFragment(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPaymentQrBinding.inflate(inflater, container, false)
        binding.vm = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.paymentCode.observe(viewLifecycleOwner) { code -> showCode(binding, code) }
        viewModel.showBarcode.observe(viewLifecycleOwner) { showCode(binding, viewModel.paymentCode.value) }
        viewModel.remainSeconds.observe(viewLifecycleOwner) { left ->
            binding.tvTimer.text = "%02d:%02d".format(left / 60, left % 60)
        }
        GiftCardSheets.paymentOn(this, viewModel)
        viewModel.requestPaymentCode()
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.stopPaymentCode()
        super.onDestroyView()
    }

    private fun showCode(binding: FragmentPaymentQrBinding, code: String?) {
        val barcode = viewModel.showBarcode.value == true
        binding.clBarcodeChange.visibility = if (barcode) View.GONE else View.VISIBLE
        binding.clQrChange.visibility = if (barcode) View.VISIBLE else View.GONE
        binding.tvCardNumber.text = code.orEmpty()
        val image = code?.let {
            try {
                if (barcode) draw(it, BarcodeFormat.CODE_128, 600, 200) else draw(it, BarcodeFormat.QR_CODE, 480, 480)
            } catch (e: Exception) {
                viewModel.notice.value = R.string.errorWhenCreatingBarcode
                null
            }
        }
        binding.flCardNumberQr.visibility = if (image != null && !barcode) View.VISIBLE else View.GONE
        binding.flCardNumberBarcode.visibility = if (image != null && barcode) View.VISIBLE else View.GONE
        (if (barcode) binding.ivCardNumberBarcode else binding.ivCardNumberQr).setImageBitmap(image)
    }

    private fun draw(code: String, format: BarcodeFormat, width: Int, height: Int): Bitmap {
        val matrix = MultiFormatWriter().encode(code, format, width, height)
        val pixels = IntArray(matrix.width * matrix.height) {
            if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
