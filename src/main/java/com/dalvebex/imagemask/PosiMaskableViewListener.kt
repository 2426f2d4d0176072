package com.dalvebex.imagemask

/**
 * What the app hears from a PosiMaskableView: how many mask steps can be undone and redone.
 */
interface PosiMaskableViewListener : PosiImageMaskManagerListener
