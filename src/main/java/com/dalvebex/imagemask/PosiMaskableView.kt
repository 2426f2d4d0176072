/*
 * Shows a bitmap scaled to fit the view and lets one finger draw black rectangle masks over it,
 * while two fingers pan or pinch-zoom. Every touch is mapped through the inverse of canvasMatrix,
 * so masks are stored in the unzoomed view space that imageMatrix fits the image into. onDraw then
 * applies canvasMatrix to the image, the stored masks and the rectangle in progress. Finished
 * rectangles go to PosiImageMaskManager, and its callback redraws and forwards undo/redo counts.
 * getMaskedImage maps each mask from that fitted layout back to bitmap pixels and paints it on a
 * copy.
 */
package com.dalvebex.imagemask

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class PosiMaskableView : View {

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        /**
         * The new scale is read from MSCALE_X alone, since this view only applies uniform scales
         * and translations. Steps that would leave the range 1 to 2 are skipped, but true is still
         * returned, so the detector measures its next factor from this event.
         */
        override fun onScale(detector: ScaleGestureDetector): Boolean {

            val matrixValue = FloatArray(9)
            canvasMatrix.getValues(matrixValue)
            val currentScale = matrixValue[Matrix.MSCALE_X] * detector.scaleFactor
            if (1 > currentScale || currentScale > 2) return true

            val currentTransX = matrixValue[Matrix.MTRANS_X]
            val currentTransY = matrixValue[Matrix.MTRANS_Y]

            val width = baseImage?.width?.toFloat() ?: 0f
            val height = baseImage?.height?.toFloat() ?: 0f

            // The allowed translation range is taken from the bitmap size. For example, a bitmap
            // 1000 wide at scale 1.5 allows translations from -500 to 0. Inside that range the
            // zoom composes with the current pan around the focus point.
            if (-(width) * (currentScale-1) <= currentTransX && currentTransX <= 0
                && -(height) * (currentScale-1) <= currentTransY && currentTransY <= 0 ){
                canvasMatrix.postScale(
                    detector.scaleFactor,
                    detector.scaleFactor,
                    detector.focusX,
                    detector.focusY
                )
            }else{
                // setScale replaces the whole matrix, so any earlier pan is dropped. The new
                // translation becomes focus times (1 - scale).
                canvasMatrix.setScale(
                    currentScale,
                    currentScale,
                    detector.focusX,
                    detector.focusY
                )
            }


            invalidate()
            return true
        }
    }


    companion object {
        private const val TAG = "PosiMaskableView"
        private val MASK_PAINT = Paint().apply {
            color = Color.BLACK
            style = Paint.Style.FILL
        }
        private val TEMP_MASK_PAINT = Paint().apply {
            color = Color.argb(128, 0, 0, 0) // 투명도 추가
            style = Paint.Style.FILL
        }
    }

    private var maskManager: PosiImageMaskManager
    private var baseImage: Bitmap? = null
    private val imageMatrix = Matrix()
    private val canvasMatrix = Matrix()
    private val inverseMatrix = Matrix()
    private var activeMask: RectF? = null
    private var listener: PosiMaskableViewListener? = null

    /**
     * These hold the previous positions of pointers 0 and 1 and their distance. Each two-finger
     * move overwrites them, so gestures are judged from one event to the next.
     */
    private var initialX1 = 0f
    private var initialY1 = 0f
    private var initialX2 = 0f
    private var initialY2 = 0f
    private var initialDistance = 0f

    /**
     * This is the change in pixel distance between the two fingers, per move event, that is needed
     * before the event is passed to the scale detector.
     */
    private val pinchThreshold = 10f // 줌 동작 인식 임계값 (조정 가능)
    private val scaleGestureDetector: ScaleGestureDetector

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        scaleGestureDetector = ScaleGestureDetector(context, ScaleListener())
        isFocusable = true
        isFocusableInTouchMode = true
        // The secondary constructor replaces this manager. In that case, redraws and forwarding
        // depend on the listener the supplied manager was built with.
        maskManager = PosiImageMaskManager(object : PosiImageMaskManagerListener{
            override fun onUpdateUndoRedoAvailability(undoCount: Int, redoCount: Int) {
                invalidate()
                listener?.onUpdateUndoRedoAvailability(undoCount, redoCount)
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet?, manager: PosiImageMaskManager) : this(context, attrs) {
        this.maskManager = manager
    }

    private fun calculateDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        return sqrt(
            (x1 - x2).toDouble().pow(2.0).toFloat() + (y1 - y2).toDouble().pow(2.0).toFloat()
        )
    }

    private fun handleActionDown(event: MotionEvent) {
        val startPoint = mapToImageSpace(event.x, event.y)
        // A mask starts as a zero-size rectangle at the touch point, in unzoomed coordinates.
        activeMask = RectF(startPoint.x, startPoint.y, startPoint.x, startPoint.y)
    }

    private fun handleActionMove(event: MotionEvent) {
        activeMask?.let { rect ->
            val currentPoint = mapToImageSpace(event.x, event.y)
            // Only the right and bottom edges follow the finger. Dragging up or left therefore
            // leaves right smaller than left, and the rectangle is kept as drawn.
            rect.right = currentPoint.x
            rect.bottom = currentPoint.y
            invalidate()
        }
    }

    private fun handleActionUp(event: MotionEvent) {
        // A two-finger gesture clears activeMask, so lifting the last finger after a pinch or pan
        // commits nothing.
        activeMask?.let {
            maskManager.addMask(it)
            activeMask = null
            invalidate()
        }
    }

    /**
     * The midpoint shift since the last event is clamped so the translation stays between
     * minOffset and 0.
     */
    private fun handleDragging(x1: Float, x2: Float, y1: Float, y2: Float) {
        if (baseImage == null) return

        val initialCenterX = (initialX1 + initialX2) / 2
        val initialCenterY = (initialY1 + initialY2) / 2

        var deltaX = (x1 + x2) / 2 - initialCenterX
        var deltaY = (y1 + y2) / 2 - initialCenterY

        val matrixValue = FloatArray(9)
        canvasMatrix.getValues(matrixValue)
        val currentScale = matrixValue[Matrix.MSCALE_X]
        val currentScaleY = matrixValue[Matrix.MSCALE_Y]
        val currentTransX = matrixValue[Matrix.MTRANS_X]
        val currentTransY = matrixValue[Matrix.MTRANS_Y]

        // Suppose the view is 1000 wide at scale 1.5, so minOffsetX is -500. If the translation is
        // -450 and the delta is -100, the result of -550 is clamped to a delta of -50. A zero
        // minOffset turns off panning on that axis.
        val minOffsetX = if(baseImage!!.width * currentScale < width) 0f else -width * (currentScale-1) // scaled baseImage 가 canvas 사이즈 보다 작을 경우 minOffsetX 는 무조건 0
        val minOffsetY = if(baseImage!!.height * currentScaleY < height ) 0f else -height * (currentScaleY-1)

        if(currentTransX + deltaX > 0 || minOffsetX ==0f ) deltaX = 0f
        else if(currentTransX + deltaX < minOffsetX) deltaX = minOffsetX-currentTransX

        if(currentTransY + deltaY >0 || minOffsetY == 0f) deltaY =0f
        else if(currentTransY + deltaY< minOffsetY) deltaY = minOffsetY-currentTransY

        if (deltaX!=0f || deltaY!=0f ){
            canvasMatrix.postTranslate(deltaX, deltaY)
        }
        invalidate()
    }

    private fun isDragging(
        x1: Float,
        y1: Float,
        initX1: Float,
        initY1: Float,
        x2: Float,
        y2: Float,
        initX2: Float,
        initY2: Float
    ): Boolean {
        val threshold = 1.5f // 이 값을 조정하여 민감도를 변경할 수 있습니다.
        // This compares the direction each finger moved since the last event, with the difference
        // wrapped into the range 0 to π. Two fingers both moving right differ by 0 and count as a
        // drag. Opposite motion differs by π and counts as a pinch. A finger that did not move
        // gets atan2(0,0), which is 0.
        val angle1 = atan2((y1 - initY1), (x1 - initX1))
        val angle2 = atan2((y2 - initY2), (x2 - initX2))
        val rawDif = abs(angle1 - angle2)
        val angleDif = if (rawDif > PI.toFloat()) 2 * PI.toFloat() - rawDif else rawDif

        return angleDif < threshold
    }

    private fun mapToImageSpace(x: Float, y: Float): PointF {
        // Touches are mapped back through the zoom and pan into the space that masks are stored
        // and drawn in.
        canvasMatrix.invert(inverseMatrix)
        val point = floatArrayOf(x, y)
        inverseMatrix.mapPoints(point)
        return PointF(point[0], point[1])
    }

    private fun recalculateImageMatrix() {
        val image = baseImage ?: return
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        val imageWidth = image.width.toFloat()
        val imageHeight = image.height.toFloat()

        // The image is fit-centred. For example, a 2000x1000 image in a 1080x1920 view gets scale
        // 0.54, is drawn at 1080x540, and is shifted down by 690.
        val scale = min(viewWidth / imageWidth, viewHeight / imageHeight)

        imageMatrix.reset()
        imageMatrix.postScale(scale, scale)
        imageMatrix.postTranslate(
            (viewWidth - imageWidth * scale) / 2,
            (viewHeight - imageHeight * scale) / 2
        )
    }

    fun getMaskedImage(): Bitmap? {
        if (baseImage == null) return null

        // The result is drawn on a mutable copy, so baseImage itself is not changed.
        val resultBitmap = baseImage!!.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(resultBitmap)

        for (mask in maskManager.currentMasks) {
            val width = baseImage!!.width.toFloat()
            val height = baseImage!!.height.toFloat()
            val canvasWidth = this.width.toFloat()
            val canvasHeight = this.height.toFloat()

            // This repeats recalculateImageMatrix's layout from the current view size. Masks map
            // correctly only if the view has the same size as when they were drawn.
            val scale = min(canvasWidth / width, canvasHeight / height)

            val offsetX = (canvasWidth - width * scale) / 2
            val offsetY = (canvasHeight - height * scale) / 2

            // Continuing the example, a mask top of 960 maps to (960 - 690) / 0.54 = 500 bitmap
            // pixels. toInt truncates each edge.
            val mappedRect = Rect(
                ((mask.left - offsetX) / scale).toInt(),
                ((mask.top - offsetY) / scale).toInt(),
                ((mask.right - offsetX) / scale).toInt(),
                ((mask.bottom - offsetY) / scale).toInt()
            )
            canvas.drawRect(mappedRect, MASK_PAINT)
        }

        return resultBitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()
        // The image, the masks and the temporary rectangle are all drawn under canvasMatrix, so
        // they zoom and pan together. They are drawn in that order, so masks cover the image.
        canvas.concat(canvasMatrix)

        baseImage?.let { image ->
            canvas.drawBitmap(image, imageMatrix, Paint().apply { isAntiAlias = true })
        }

        for (mask in maskManager.currentMasks) {
            canvas.drawRect(mask, MASK_PAINT)
        }

        activeMask?.let { tempMask ->
            canvas.drawRect(tempMask, TEMP_MASK_PAINT)
        }

        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The image is refitted to the new size, while canvasMatrix keeps its current zoom and
        // pan.
        recalculateImageMatrix()
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A single pointer draws masks. Returning true keeps the rest of the touch stream coming
        // to this view.
        if (event.pointerCount < 2) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    handleActionDown(event)
                }

                MotionEvent.ACTION_UP -> {
                    handleActionUp(event)
                }

                MotionEvent.ACTION_MOVE -> {
                    handleActionMove(event)
                }
            }
            return true
        } else { // 손가락이 두개 이상일 때는 항시 캔버스 위치 조절을 위한 동작
            // Any multi-touch event discards the rectangle in progress.
            activeMask = null
            when (event.actionMasked) {
                MotionEvent.ACTION_POINTER_DOWN -> {
                    initialX1 = event.getX(0)
                    initialY1 = event.getY(0)
                    initialX2 = event.getX(1)
                    initialY2 = event.getY(1)
                    initialDistance = calculateDistance(initialX1, initialY1, initialX2, initialY2)
                    // The scale detector only sees the events forwarded here: pointer-down events,
                    // plus moves that are not drags and whose distance change exceeds
                    // pinchThreshold.
                    scaleGestureDetector.onTouchEvent(event)
                }

                MotionEvent.ACTION_MOVE -> {
                    val x1 = event.getX(0)
                    val y1 = event.getY(0)
                    val x2 = event.getX(1)
                    val y2 = event.getY(1)

                    val distance = calculateDistance(x1, y1, x2, y2)
                    if (isDragging(x1, y1, initialX1, initialY1, x2, y2, initialX2, initialY2)) {
                        handleDragging(x1, x2, y1, y2)
                    } else if (abs(distance - initialDistance) > pinchThreshold) {
                        scaleGestureDetector.onTouchEvent(event)
                    }

                    // Updating the baseline on every move makes both the direction test and the
                    // pinch threshold apply per event.
                    initialX1 = x1
                    initialY1 = y1
                    initialX2 = x2
                    initialY2 = y2
                    initialDistance = distance
                }
            }
            return true
        }

    }


    fun setImage(image: Bitmap) {
        baseImage = image
        // Before layout the size is zero, so fitting is left to onSizeChanged.
        if (width > 0 && height > 0) recalculateImageMatrix()
        invalidate()
    }

    fun undo() {
        // This does not redraw itself. Invalidation happens in the manager listener callback set
        // in the constructor.
        maskManager.undo()
    }

    fun redo() {
        maskManager.redo()
    }

    fun setListener(listener: PosiMaskableViewListener) {
        this.listener = listener
    }
}
