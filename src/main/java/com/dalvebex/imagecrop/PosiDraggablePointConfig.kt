/*
 * Holds marker and outline styling that changeCropPointsUI applies; pointRadius also sets the
 * touch radius, three times larger.
 */
package com.dalvebex.imagecrop

class PosiDraggablePointConfig(
    val pointColor: Int,
    val pointRadius: Float,
    val lineColor: Int,
    val lineWidth: Float
)
