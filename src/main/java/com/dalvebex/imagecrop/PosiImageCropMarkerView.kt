package com.dalvebex.imagecrop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.pow

class PosiImageCropMarkerView(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private var paint: Paint = Paint().apply {
        color = android.graphics.Color.BLUE
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private var linePaint: Paint = Paint().apply {
        color = android.graphics.Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 5f
        isAntiAlias = true
    }
    private var markerRadius = 15f // 마커 크기 조정
    /**
     * Corners are in image pixel coordinates, not screen coordinates. onDraw and hit testing map
     * them through imageMatrix, and they are drawn as a closed outline in list order.
     */
    internal var cropPoints = mutableListOf(
        PointF(200f, 200f),
        PointF(800f, 200f),
        PointF(800f, 800f),
        PointF(200f, 800f)
    )
    private var selectedMarker: PointF? = null // 현재 선택된 마커
    private var isDraggingMarker = false
    
    // 마커 드래그를 위한 변수
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var imageMatrix: Matrix? = null
    private var originalImageRect: RectF = RectF()
    private var isMatrixInitialized = false
    
    // 마커 드래그 리스너
    private var markerDragListener: PosiImageCropMarkerDragListener? = null
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        // 이미지 매트릭스가 초기화되지 않았으면 그리지 않음
        if (!isMatrixInitialized || imageMatrix == null) {
            return
        }
        
        // 이미지 매트릭스를 적용하여 마커와 선을 그리기
        val transformedPoints = cropPoints.map { point ->
            val transformedPoint = FloatArray(2) { 0f }
            imageMatrix?.mapPoints(transformedPoint, floatArrayOf(point.x, point.y))
            PointF(transformedPoint[0], transformedPoint[1])
        }
        
        for (i in transformedPoints.indices) {
            val start = transformedPoints[i]
            // The modulo wraps the last corner back to the first, closing the shape.
            val end = transformedPoints[(i + 1) % transformedPoints.size]
            canvas.drawLine(start.x, start.y, end.x, end.y, linePaint)
        }
        
        for (point in transformedPoints) {
            canvas.drawCircle(point.x, point.y, markerRadius, paint)
        }
    }
    
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val touchX = event.x
        val touchY = event.y
        
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 마커를 클릭했는지 확인
                selectedMarker = findTouchedMarker(touchX, touchY)
                isDraggingMarker = selectedMarker != null
                
                // 마커 드래그가 우선임. 마커를 터치하면 콘텐츠 드래그나 줌 동작은 하지 않음.
                if (isDraggingMarker) {
                    lastTouchX = touchX
                    lastTouchY = touchY
                    return true // 이벤트 소비 - 부모 뷰나 다른 제스처 인식기로 전달하지 않음
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDraggingMarker && selectedMarker != null) {
                    // 마커가 선택되었고 드래그 중일 때만 마커 이동 처리
                    val dx = touchX - lastTouchX
                    val dy = touchY - lastTouchY

                    // 터치 포인트 이동을 이미지 좌표계로 변환
                    val points = floatArrayOf(dx, dy)
                    val inverseMatrix = Matrix()
                    imageMatrix?.invert(inverseMatrix)
                    // mapVectors ignores translation, so only scale applies. At a fit scale of
                    // 0.5, a 10 px finger move shifts the corner 20 image pixels.
                    inverseMatrix.mapVectors(points)
                    
                    // 드롭된 위치가 이미지 영역 내로 제한
                    val maxX = originalImageRect.width()
                    val maxY = originalImageRect.height()
                    
                    // 이미지 좌표계에서 마커 위치 업데이트 (선택된 마커만 이동)
                    selectedMarker!!.x = clamp(selectedMarker!!.x + points[0], 0f, maxX)
                    selectedMarker!!.y = clamp(selectedMarker!!.y + points[1], 0f, maxY)
                    
                    lastTouchX = touchX
                    lastTouchY = touchY
                    invalidate()
                    
                    // 마커 드래그 이벤트 알림
                    markerDragListener?.onMarkerDragged()
                    
                    // 마커 드래그가 우선임. 마커를 드래그할 때는 이벤트 소비.
                    return true
                }
            }
            MotionEvent.ACTION_UP -> {
                isDraggingMarker = false
                selectedMarker = null
                // Always consumed, even with no marker selected, so the parent crop view treats
                // every up event as marker-handled.
                return true // 이벤트 처리 완료
            }
        }
        
        // 마커에서 처리하지 않은 이벤트는 부모 뷰로 전파
        return super.onTouchEvent(event)
    }

    private fun findTouchedMarker(x: Float, y: Float): PointF? {
        // 이미지 매트릭스가 없으면 마커를 찾지 않음
        val currentMatrix = imageMatrix ?: return null

        for (point in cropPoints) {
            // 원본 좌표의 마커를 화면 좌표로 변환
            val originalPoint = floatArrayOf(point.x, point.y)
            val transformedPoint = FloatArray(2)
            currentMatrix.mapPoints(transformedPoint, originalPoint)
            
            // 변환된 좌표와 터치 좌표 간의 거리 계산
            if (distance(x, y, transformedPoint[0], transformedPoint[1]) < selectedMarkerRadius) {
                return point
            }
        }
        return null
    }
    
    private fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        return kotlin.math.sqrt((x1 - x2).pow(2) + (y1 - y2).pow(2))
    }

    private fun clamp(value: Float, min: Float, max: Float): Float {
        return maxOf(min, minOf(value, max))
    }
    
    private val selectedMarkerRadius: Float
        get() = markerRadius * 3f

    /**
     * Replaces both paints and the radius. The hit radius follows, because selectedMarkerRadius is
     * derived from markerRadius.
     */
    fun changeCropPointsUI(config: PosiDraggablePointConfig) {
        paint = Paint().apply {
            color = config.pointColor
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        linePaint = Paint().apply {
            color = config.lineColor
            style = Paint.Style.STROKE
            strokeWidth = config.lineWidth
            isAntiAlias = true
        }

        markerRadius = config.pointRadius
        invalidate()
    }

    fun setMarkerDragListener(listener: PosiImageCropMarkerDragListener) {
        markerDragListener = listener
    }

    fun updateImageMatrix(matrix: Matrix, drawableBounds: RectF) {
        // 이미지 매트릭스 업데이트
        imageMatrix = Matrix(matrix)
        // 원본 이미지 영역 저장 (원본 좌표계)
        val inverseMatrix = Matrix()
        imageMatrix?.invert(inverseMatrix)
        inverseMatrix.mapRect(originalImageRect, drawableBounds)
        isMatrixInitialized = true
        invalidate()
    }
}
