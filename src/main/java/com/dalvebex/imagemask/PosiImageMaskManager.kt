package com.dalvebex.imagemask

import android.graphics.RectF

/**
 * The masks drawn on an image, with undo and redo. Each change reports how many steps can be
 * undone and redone; a new mask drops the steps that could be redone.
 */
class PosiImageMaskManager(private val listener: PosiImageMaskManagerListener) {
    private val masks = mutableListOf<RectF>()
    private val undone = mutableListOf<RectF>()

    val currentMasks: List<RectF>
        get() = masks.toList()

    fun addMask(mask: RectF) {
        masks.add(RectF(mask))
        undone.clear()
        notifyListener()
    }

    fun undo() {
        if (masks.isEmpty()) return
        undone.add(masks.removeAt(masks.size - 1))
        notifyListener()
    }

    fun redo() {
        if (undone.isEmpty()) return
        masks.add(undone.removeAt(undone.size - 1))
        notifyListener()
    }

    private fun notifyListener() {
        listener.onUpdateUndoRedoAvailability(masks.size, undone.size)
    }
}
