package com.dalvebex.imagemask

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Masking a 200x100 image shown at full size: masks are drawn with a finger, undone and redone,
 * and burnt into the masked copy.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PosiMaskableViewTest {
    private val counts = mutableListOf<Pair<Int, Int>>()

    private fun drag(view: PosiMaskableView, x0: Float, y0: Float, x1: Float, y1: Float) {
        val now = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x0, y0, 0))
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x1, y1, 0))
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x1, y1, 0))
    }

    @Test
    fun masksAreDrawnUndoneRedoneAndBurntIn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = PosiMaskableView(activity)
        view.setListener(object : PosiMaskableViewListener {
            override fun onUpdateUndoRedoAvailability(undoCount: Int, redoCount: Int) {
                counts.add(undoCount to redoCount)
            }
        })
        view.setImage(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
        activity.setContentView(FrameLayout(activity).apply { addView(view, FrameLayout.LayoutParams(200, 100)) })
        shadowOf(Looper.getMainLooper()).idle()

        drag(view, 10f, 10f, 50f, 40f)
        drag(view, 100f, 50f, 120f, 90f)
        view.undo()
        var masked = view.getMaskedImage()!!
        assertEquals(Color.BLACK, masked.getPixel(30, 20))
        assertEquals(Color.WHITE, masked.getPixel(110, 70))
        view.redo()
        assertEquals(Color.BLACK, view.getMaskedImage()!!.getPixel(110, 70))
        view.undo()
        drag(view, 150f, 10f, 160f, 20f)
        assertEquals(listOf(1 to 0, 2 to 0, 1 to 1, 2 to 0, 1 to 1, 2 to 0), counts)
    }
}
