package com.taltelin.kpay.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * 글줄 가운데에 놓이고 좌우 여백을 갖는 이미지 span.
 */
class CenteredMarginImageSpan(
    drawable: Drawable,
    private val marginStart: Int,
    private val marginEnd: Int,
) : ImageSpan(drawable) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        marginStart + super.getSize(paint, text, start, end, fm) + marginEnd

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint,
    ) {
        val d = drawable
        canvas.save()
        canvas.translate(x + marginStart, (top + bottom - d.bounds.height()) / 2f)
        d.draw(canvas)
        canvas.restore()
    }
}
