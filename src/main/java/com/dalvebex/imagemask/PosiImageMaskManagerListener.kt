package com.dalvebex.imagemask

interface PosiImageMaskManagerListener {
    fun onUpdateUndoRedoAvailability(undoCount: Int, redoCount: Int)
}
