package com.taltelin.kpay.ui.payment.registration.fragment

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.taltelin.kpay.base.BaseFragment
import com.taltelin.kpay.ui.payment.PaymentViewModel
import java.io.File

/**
 * What both registration modes do: the camera's preview, the capture of the card (shown in place
 * of the preview) and its upload to the OCR service, with the loading view meanwhile.
 */
abstract class CardCapture : BaseFragment() {

    protected val viewModel: PaymentViewModel by activityViewModels()
    private lateinit var camera: LifecycleCameraController
    private lateinit var captured: ImageView

    protected fun startCamera(preview: PreviewView, capture: ImageView, loading: View) {
        captured = capture
        camera = LifecycleCameraController(requireContext())
        camera.bindToLifecycle(viewLifecycleOwner)
        preview.controller = camera
        viewModel.uploading.observe(viewLifecycleOwner) { loading.visibility = if (it) View.VISIBLE else View.GONE }
    }

    fun capture() {
        camera.takePicture(ContextCompat.getMainExecutor(requireContext()), object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) {
                val picture = image.toBitmap()
                image.close()
                captured.setImageBitmap(picture)
                captured.visibility = View.VISIBLE
                val file = File(requireContext().cacheDir, CARD_IMAGE)
                file.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                viewModel.requestOcr(file)
            }

            override fun onError(exception: ImageCaptureException) {
                Log.e(TAG, "card capture failed", exception)
            }
        })
    }

    private companion object {
        const val TAG = "CardCapture"
        const val CARD_IMAGE = "ocr_card.jpg"
    }
}
