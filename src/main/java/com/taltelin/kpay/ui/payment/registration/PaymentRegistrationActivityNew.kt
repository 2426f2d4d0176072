package com.taltelin.kpay.ui.payment.registration

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import com.dalvebex.idcr.AndroidConfig
import com.dalvebex.idcr.DalvebexCardOrientation
import com.dalvebex.idcr.types.EdgeType
import com.dalvebex.idcr.types.ScannerType
import com.dalvebex.reader.RecognizerCode
import com.dalvebex.reader.callback.vRecognizerCallback
import com.dalvebex.reader.vRecognizer
import com.dalvebex.reader.vRecognizerResult
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.databinding.ActivityPaymentRegistrationNewBinding
import com.taltelin.kpay.ui.payment.PaymentViewModel
import com.taltelin.kpay.ui.payment.showPaymentNotices
import java.io.File
import java.io.FileOutputStream

class PaymentRegistrationActivityNew : BaseActivity() {

    private val viewModel: PaymentViewModel by lazyViewModel(PaymentViewModel::class.java)

    /**
     * The ID-card scanner's camera view in ocr_view_layout, in capture mode: the filming button
     * takes the card's picture, which goes on to the OCR upload. Null when the camera can't be used.
     */
    private var scanView: vRecognizer? = null

    private lateinit var binding: ActivityPaymentRegistrationNewBinding

    override fun injectMembers(component: Any) =
        (component as PaymentRegistrationActivityNew_GeneratedInjector).injectPaymentRegistrationActivityNew(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentRegistrationNewBinding.inflate(layoutInflater)
        binding.vm = viewModel
        binding.lifecycleOwner = this
        setContentView(binding.root)

        val view = vRecognizer(this)
        view.setRecognizerCallback(ScanCallback())
        val config = AndroidConfig().apply {
            scannerType = ScannerType.CAPTURE
            captureType = EdgeType.CARD
            isCaptureAutoMode = false
        }
        if (view.initView(this, config, null)) {
            binding.ocrViewLayout.addView(view)
            scanView = view
        }
        binding.btnFilming.setOnClickListener { scanView?.doManualCapture() }
        binding.btnVerticalMode.setOnClickListener { setGuideMode(DalvebexCardOrientation.VERTICAL) }
        binding.btnHorizontalMode.setOnClickListener { setGuideMode(DalvebexCardOrientation.HORIZONTAL) }
        binding.ivClose.setOnClickListener { finish() }
        showPaymentNotices(viewModel)
        viewModel.action.observe(this) { action ->
            action ?: return@observe
            viewModel.action.value = null
            PaymentRegistrationActivity.endRegistration(this, action)
        }
    }

    override fun onResume() {
        super.onResume()
        scanView?.startScan()
    }

    override fun onPause() {
        scanView?.pauseScan()
        super.onPause()
    }

    /**
     * Turns the card guide; each mode's panel holds the button that switches to the other mode.
     */
    private fun setGuideMode(orientation: DalvebexCardOrientation) {
        scanView?.configGuideLayer(0.5f, 0.5f, 1f, orientation.int)
        binding.llModeHorizontal.visibility =
            if (orientation == DalvebexCardOrientation.HORIZONTAL) View.VISIBLE else View.GONE
        binding.llModeVertical.visibility =
            if (orientation == DalvebexCardOrientation.VERTICAL) View.VISIBLE else View.GONE
    }

    private inner class ScanCallback : vRecognizerCallback {
        override fun onSuccess(result: vRecognizerResult) {
            val card = result.cropImageData ?: return
            val file = File(cacheDir, CARD_IMAGE)
            FileOutputStream(file).use { card.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            result.eraseAllReusltBitmp()
            runOnUiThread { viewModel.requestOcr(file) }
        }

        override fun onError(e: Throwable) {
            Log.e(TAG, "card scan: ", e)
        }

        override fun getLastFullFrameImage(bmp: Bitmap, listOfGuideline: List<com.dalvebex.idcr.data.Rect>) {}

        override fun onCameraStarted() {}

        override fun onMessage(guideMsg: RecognizerCode.MessageCode) {}

        override fun onRequestPhotoFeature(bmp: Bitmap): Any? = null

        override fun onTimeout() {}

        override fun onUpdateGuideline(guide: Rect) {}
    }

    companion object {
        private const val TAG = "PaymentRegistration"
        private const val CARD_IMAGE = "ocr_card.jpg"
    }
}
