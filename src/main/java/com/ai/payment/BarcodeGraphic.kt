/*
 * Draws one detected barcode on a graphic overlay as a stroked box with a filled label holding its
 * display value. The paints are configured once from the companion constants, and each draw maps
 * the bounding box into overlay coordinates before painting.
 */
package com.ai.payment

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

import com.google.mlkit.vision.barcode.common.Barcode
import com.taltelin.kpay.DataBindingTriggerClass
import com.taltelin.kpay.mlkit.GraphicOverlay

import kotlin.math.max
import kotlin.math.min

/**
 * Draw the detected barcode in the preview.
 */
class BarcodeGraphic(overlay: GraphicOverlay?, private val barcode: Barcode?) :
    GraphicOverlay.Graphic(overlay) {

    private val rectPaint: Paint = Paint()
    private val textPaint: Paint = Paint()
    private val labelPaint: Paint = Paint()
    override fun draw(canvas: Canvas) {
        // Throws IllegalStateException when no barcode was given, so the rest of draw can treat it
        // as non-null.
        checkNotNull(barcode) { DataBindingTriggerClass.KA("") }

        // Draws the bounding box around the barcode.
        val rect = RectF(barcode.boundingBox)
        // The x coordinates may swap when the preview is mirrored, so keep left <= right.
        val x0 = translateX(rect.left)
        val x1 = translateX(rect.right)
        rect.left = min(x0, x1)
        rect.right = max(x0, x1)
        rect.top = translateY(rect.top)
        rect.bottom = translateY(rect.bottom)
        canvas.drawRect(rect, rectPaint)

        // Draws a label above the barcode showing the value that was detected.
        val barcodeWidth = textPaint.measureText(barcode.displayValue)
        // The label band sits directly above the box. With TEXT_SIZE 54 and STROKE_WIDTH 4 it
        // spans rect.top - 62 to rect.top. It starts 4 left of the box and is barcodeWidth + 12
        // wide.
        canvas.drawRect(
            rect.left - STROKE_WIDTH,
            rect.top - TEXT_SIZE - STROKE_WIDTH * 2.0f,
            rect.left + barcodeWidth + STROKE_WIDTH * 2.0f,
            rect.top,
            labelPaint
        )
        barcode.displayValue?.let {
            // The text baseline sits 4 above rect.top, inside the band.
            canvas.drawText(
                it,
                rect.left,
                rect.top - STROKE_WIDTH,
                textPaint
            )
        }
    }

    companion object {
        private const val BOX_COLOR = Color.WHITE
        private const val TEXT_COLOR = Color.BLACK
        private const val TEXT_SIZE = 54.0f
        private const val STROKE_WIDTH = 4.0f
    }

    /**
     * Runs after the paint fields above are initialized, because Kotlin runs property initializers
     * and init blocks in declaration order.
     */
    init {
        rectPaint.color = BOX_COLOR
        rectPaint.style = Paint.Style.STROKE
        rectPaint.strokeWidth = STROKE_WIDTH
        textPaint.color = TEXT_COLOR
        textPaint.textSize = TEXT_SIZE
        labelPaint.color = BOX_COLOR
        labelPaint.style = Paint.Style.FILL
    }
}
