package com.taltelin.kpay.ui.payment.fragment

import android.util.Log
import androidx.camera.core.ImageProxy
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ai.payment.BarcodeGraphic
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.taltelin.kpay.mlkit.GraphicOverlay

/**
 * A scan screen's camera: while scanning, each frame goes to ML Kit's barcode scanner, what it
 * finds is drawn on the overlay, and the first code's value goes to [onScanned].
 */
class BarcodeScan(
    fragment: Fragment,
    preview: PreviewView,
    private val overlay: GraphicOverlay,
    private val onScanned: (String) -> Unit,
) {
    private val context = fragment.requireContext()
    private val executor = ContextCompat.getMainExecutor(context)
    private val camera = LifecycleCameraController(context)
    // ML Kit's init provider sets its context up where the platform starts the manifest's providers;
    // this does it where none ran (it does nothing otherwise).
    private val scanner = MlKitContext.initializeIfNeeded(context).let { BarcodeScanning.getClient() }

    init {
        val owner = fragment.viewLifecycleOwner
        camera.bindToLifecycle(owner)
        preview.controller = camera
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                camera.unbind()
                scanner.close()
            }
        })
    }

    fun setScanning(scanning: Boolean) {
        if (scanning) camera.setImageAnalysisAnalyzer(executor, ::analyze) else camera.clearImageAnalysisAnalyzer()
    }

    private fun analyze(image: ImageProxy) {
        scanner.process(InputImage.fromBitmap(image.toBitmap(), image.imageInfo.rotationDegrees))
            .addOnSuccessListener(executor) { barcodes ->
                overlay.clear()
                barcodes.forEach { overlay.add(BarcodeGraphic(overlay, it)) }
                barcodes.firstNotNullOfOrNull { it.rawValue }?.let(onScanned)
            }
            .addOnFailureListener(executor) { Log.e(TAG, "barcode scan failed", it) }
            .addOnCompleteListener(executor) { image.close() }
    }

    private companion object {
        const val TAG = "BarcodeScan"
    }
}
