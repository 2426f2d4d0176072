package com.dalvebex.imagecrop

/**
 * Told when a crop corner has been moved.
 */
interface PosiImageCropMarkerDragListener {
    fun onMarkerDragged()
}
