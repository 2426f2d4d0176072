package com.dalvebex.imagecrop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.PointF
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
 * Dragging the crop corners over a 1000x1000 image shown at half size in a 500x500 view.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PosiImageCropViewTest {

    private fun touch(view: PosiImageCropView, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun aDraggedCornerMovesInImagePixelsAndStaysOnTheImage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val image = PosiImageCropView(activity)
        val markers = PosiImageCropMarkerView(activity)
        image.setImageBitmap(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888))
        image.setCropMarkerView(markers)
        activity.setContentView(FrameLayout(activity).apply {
            addView(image, FrameLayout.LayoutParams(500, 500))
            addView(markers, FrameLayout.LayoutParams(500, 500))
        })
        shadowOf(Looper.getMainLooper()).idle()

        // the corner at image (200, 200) shows at (100, 100)
        touch(image, MotionEvent.ACTION_DOWN, 102f, 98f)
        touch(image, MotionEvent.ACTION_MOVE, 112f, 103f)
        assertEquals(PointF(220f, 210f), markers.cropPoints[0])
        touch(image, MotionEvent.ACTION_MOVE, -400f, 103f)
        touch(image, MotionEvent.ACTION_UP, -400f, 103f)
        assertEquals(PointF(0f, 210f), markers.cropPoints[0])

        // a touch away from every corner moves none
        touch(image, MotionEvent.ACTION_DOWN, 250f, 250f)
        touch(image, MotionEvent.ACTION_MOVE, 260f, 260f)
        assertEquals(PointF(800f, 800f), markers.cropPoints[2])
    }

    @Test
    fun anImageSetAfterLayoutIsFittedToTheView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val image = PosiImageCropView(activity)
        val markers = PosiImageCropMarkerView(activity)
        image.setCropMarkerView(markers)
        activity.setContentView(FrameLayout(activity).apply {
            addView(image, FrameLayout.LayoutParams(500, 500))
            addView(markers, FrameLayout.LayoutParams(500, 500))
        })
        shadowOf(Looper.getMainLooper()).idle()
        image.setImageBitmap(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888))

        // the corner at image (200, 200) shows at (100, 100)
        touch(image, MotionEvent.ACTION_DOWN, 102f, 98f)
        touch(image, MotionEvent.ACTION_MOVE, 112f, 103f)
        assertEquals(PointF(220f, 210f), markers.cropPoints[0])
    }
}
