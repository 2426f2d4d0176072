package com.dalvebex.imagecrop

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

class PosiImageCropView(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs), ScaleGestureDetector.OnScaleGestureListener {
    private val matrix = Matrix()
    private val savedMatrix = Matrix()
    /**
     * Holds one of NONE, DRAG or ZOOM.
     */
    private var mode = 0
    private val minScale = 1f
    private val maxScale = 2f
    private var scaleFactor = 1f
    
    // The scale needed to fit the image to the view (object-fit: contain)
    private var defaultScaleToFitCenter = 1f

    private val scaleGestureDetector = ScaleGestureDetector(context, this)

    private val startPoint = PointF()
    private var lastX = 0f
    private var lastY = 0f
    private var isDraggingMarker = false
    private var cropMarkerView: PosiImageCropMarkerView? = null

    companion object {
        private const val NONE = 0
        private const val DRAG = 1
        private const val ZOOM = 2
    }

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Deferred until after layout. Before then width and height may be zero, and
        // initializeImagePosition would return without setting the matrix.
        post {
            initializeImagePosition()
            updateCropMarkers()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        initializeImagePosition()
        updateCropMarkers()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        initializeImagePosition()
        updateCropMarkers()
    }

    private fun initializeImagePosition() {
        val drawable = drawable ?: return

        val imageWidth = drawable.intrinsicWidth.toFloat()
        val imageHeight = drawable.intrinsicHeight.toFloat()
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()

        if (imageWidth <= 0 || imageHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) return

        // Calculate the scale to fit the image within the view (contain behavior)
        val scaleX = viewWidth / imageWidth
        val scaleY = viewHeight / imageHeight
        
        // The minimum scale that will fit the entire image in the view
        val fitScale = minOf(scaleX, scaleY)
        
        // Reset matrix and set the scale to fit the image
        matrix.reset()
        matrix.postScale(fitScale, fitScale)
        
        // Center the image in the view
        matrix.postTranslate(
            (viewWidth - (imageWidth * fitScale)) / 2,
            (viewHeight - (imageHeight * fitScale)) / 2
        )
        
        // Store the scale factor for later use
        this.scaleFactor = fitScale
        // Both start equal. scaleFactor then changes with pinches, while this value stays the fit
        // baseline for range limits and recentring.
        this.defaultScaleToFitCenter = fitScale
        
        // Apply the transformation
        imageMatrix = matrix
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // First, check if the crop marker view wants to handle this event
        // This ensures marker dragging takes priority over content dragging
        val markerHandled = cropMarkerView?.onTouchEvent(event) ?: false
        
        // If the marker handled the event, don't process it in this view
        if (markerHandled) {
            isDraggingMarker = true
            return true // Consume the event
        }
        
        // Only process if marker didn't handle the event
        isDraggingMarker = false
        
        // Handle scale gesture first
        scaleGestureDetector.onTouchEvent(event)
        
        // Handle drag gestures
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                savedMatrix.set(matrix)
                startPoint.set(event.x, event.y)
                lastX = event.x
                lastY = event.y
                mode = DRAG
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (event.pointerCount == 2) {
                    savedMatrix.set(matrix)
                    mode = ZOOM
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                // pointerCount still includes the lifting finger. After a pinch the mode therefore
                // stays ZOOM, and the remaining finger does not pan until all fingers lift.
                if (event.pointerCount <= 1) {
                    mode = NONE
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (mode == DRAG && event.pointerCount == 1) {
                    val dx = event.x - lastX
                    val dy = event.y - lastY
                    
                    // 손가락과 함께 컨텐츠 이동
                    applyTranslation(dx, dy)
                    
                    lastX = event.x
                    lastY = event.y
                }
            }
        }
        
        // Update crop markers after any interaction with the image
        updateCropMarkers()
        // Re-applied after every event so the displayed image follows the edited matrix.
        imageMatrix = matrix
        return true
    }

    private fun applyTranslation(dx: Float, dy: Float) {
        // image-fill 스케일이면 translate 무시
        if (Math.abs(scaleFactor - defaultScaleToFitCenter) < 0.01) return
        
        val bounds = getImageBounds()
        var fixedDx = dx
        var fixedDy = dy

        // X축
        if (bounds.width() < width) fixedDx = (width - bounds.width()) / 2 - bounds.left
        else if (bounds.left + dx > 0) fixedDx = -bounds.left
        else if (bounds.right + dx < width) fixedDx = width - bounds.right

        // Y축
        if (bounds.height() < height) fixedDy = (height - bounds.height()) / 2 - bounds.top
        else if (bounds.top + dy > 0) fixedDy = -bounds.top
        else if (bounds.bottom + dy < height) fixedDy = height - bounds.bottom

        if (fixedDx != 0f || fixedDy != 0f) {
            matrix.postTranslate(fixedDx, fixedDy)
        }
    }

    private fun ensureTranslationWithinBounds() {
        val bounds = getImageBounds()
        var dx = 0f
        var dy = 0f

        // Keep the horizontal edges against the view edges
        if (bounds.width() < width) dx = (width - bounds.width()) / 2 - bounds.left
        else if (bounds.left > 0) dx = -bounds.left
        else if (bounds.right < width) dx = width - bounds.right

        // Keep the vertical edges against the view edges
        if (bounds.height() < height) dy = (height - bounds.height()) / 2 - bounds.top
        else if (bounds.top > 0) dy = -bounds.top
        else if (bounds.bottom < height) dy = height - bounds.bottom

        if (dx != 0f || dy != 0f) {
            matrix.postTranslate(dx, dy)
        }
    }

    private fun getImageBounds(): RectF {
        val drawable = drawable ?: return RectF(0f, 0f, 0f, 0f)
        val rect = RectF(
            0f,
            0f,
            drawable.intrinsicWidth.toFloat(),
            drawable.intrinsicHeight.toFloat()
        )
        // Screen-space rectangle of the whole drawable under the current matrix. It is empty when
        // there is no drawable.
        matrix.mapRect(rect)
        return rect
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val gestureScale = detector.scaleFactor
        // scaleFactor is cumulative, because each gesture factor is relative to the previous
        // callback.
        val newScale = scaleFactor * gestureScale
        
        // Allow zooming in from the default fit scale to maxScale * defaultScaleToFitCenter,
        // and zooming out to minScale * defaultScaleToFitCenter (which is the fit-to-view scale)
        val minAllowedScale = defaultScaleToFitCenter * minScale
        val maxAllowedScale = defaultScaleToFitCenter * maxScale
        
        // Out of range steps are dropped, not clamped. With a fit of 0.5 the range is 0.5 to 1.0,
        // so at 0.95 a step of 1.1 (giving 1.045) is ignored and the scale stays at 0.95.
        if (!(newScale <= maxAllowedScale && minAllowedScale <= newScale)) {
            return true // Ignore scaling outside the allowed range
        }
        
        // Update the scale factor
        scaleFactor = newScale
        
        // Apply the scale change to the matrix
        matrix.postScale(gestureScale, gestureScale, detector.focusX, detector.focusY)
        
        // Keep the image within bounds after scaling
        ensureTranslationWithinBounds()
        
        // If we're at the minimum scale, center the image
        recenterImageIfNeeded()
        
        updateCropMarkers()
        imageMatrix = matrix
        return true
    }
    
    private fun recenterImageIfNeeded() {
        val bounds = getImageBounds()
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        
        // If we're at the minimum scale, center the image
        if (scaleFactor <= defaultScaleToFitCenter + 0.01) { // Small threshold for floating point comparison
            val dx = (viewWidth - bounds.width()) / 2 - bounds.left
            val dy = (viewHeight - bounds.height()) / 2 - bounds.top
            matrix.postTranslate(dx, dy)
        }
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        savedMatrix.set(matrix)
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        return
    }
    
    fun setCropMarkerView(view: PosiImageCropMarkerView) {
        cropMarkerView = view
        
        view.setMarkerDragListener(object : PosiImageCropMarkerDragListener {
            override fun onMarkerDragged() {
                // Re-sends the matrix and bounds to the marker view after each marker move.
                updateCropMarkers()
            }
        })
        
        // 뷰가 설정된 후 크롭 마커 초기화
        post {
            updateCropMarkers()
        }
    }


    internal fun updateCropMarkers() {
        val markerView = cropMarkerView ?: return
        
        // 이미지의 현재 매트릭스와 경계 정보를 마커 뷰에 전달
        val imageBounds = getImageBounds()
        markerView.updateImageMatrix(matrix, imageBounds)
    }

}
