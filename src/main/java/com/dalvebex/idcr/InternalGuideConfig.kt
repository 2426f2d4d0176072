/*
 * Holds where a guide rectangle sits, as fractions of the view: horizontal and vertical center,
 * scale, card orientation and margin. The backing fields are private, so only the two configure
 * methods change them. configureWithXY sets center, scale and margin directly. configureWithWidth
 * centers horizontally, fixes the scale and derives the margin from a width fraction. Out-of-range
 * input is replaced with a default rather than rejected.
 */
package com.dalvebex.idcr

class InternalGuideConfig {

    private var _guideRectCenterX = 0.5f
    private var _guideRectCenterY = 0.5f
    private var _guideRectScale = 1f
    private var _guideRectOrientation = DalvebexCardOrientation.HORIZONTAL
    private var _guideRectMargin = 0.055f

    val guideRectCenterX: Float
        get() = _guideRectCenterX

    val guideRectCenterY: Float
        get() = _guideRectCenterY

    val guideRectScale: Float
        get() = _guideRectScale

    val guideRectOrientation: DalvebexCardOrientation
        get() = _guideRectOrientation

    val guideRectMargin: Float
        get() = _guideRectMargin

    fun configureWithXY(
        x: Float, y: Float, scale: Float, value: DalvebexCardOrientation
    ) {
        configureWithXY(x, y, scale, value, 0.055f)
    }

    fun configureWithXY(
        guideRectCenterXByViewWidth: Float,
        guideRectCenterYByViewHeight: Float,
        guideRectScale: Float,
        orientation: DalvebexCardOrientation,
        guideRectMarginByView: Float = 0.055f
    ) {
        // NaN fails both comparisons, so it also resets to 0.5, as do the endpoints 0 and 1
        // themselves.
        _guideRectCenterX =
            if (!(guideRectCenterXByViewWidth > 0f) || !(guideRectCenterXByViewWidth < 1f)) 0.5f
            else guideRectCenterXByViewWidth

        _guideRectCenterY =
            if (!(guideRectCenterYByViewHeight > 0f) || !(guideRectCenterYByViewHeight < 1f)) 0.5f
            else guideRectCenterYByViewHeight

        // Zero, negative and NaN scales all fall back to 1.
        _guideRectScale = if (!(guideRectScale > 0f)) 1f else guideRectScale
        _guideRectOrientation = orientation
        // The interval is closed, so 0 and 1 are kept, while NaN falls back to the default margin.
        _guideRectMargin = if (0.0 <= guideRectMarginByView && guideRectMarginByView <= 1.0) {
            guideRectMarginByView
        } else {
            0.055f
        }
    }

    fun configureWithWidth(
        guideRectWidthByViewWidth: Float,
        guideRectCenterYByViewHeight: Float,
        orientation: DalvebexCardOrientation
    ) {
        _guideRectCenterX = 0.5f

        _guideRectCenterY =
            if (!(guideRectCenterYByViewHeight > 0f) || !(guideRectCenterYByViewHeight < 1f)) 0.5f
            else guideRectCenterYByViewHeight

        _guideRectScale = 100.0f
        _guideRectOrientation = orientation
        // The margin is half the width left over, for example width 0.8 gives (1 - 0.8) / 2 = 0.1.
        _guideRectMargin = if (0.0 <= guideRectWidthByViewWidth && guideRectWidthByViewWidth <= 1.0) {
            (1f - guideRectWidthByViewWidth) / 2f
        } else {
            (1f - (-0.100000024f)) / 2f
        }
    }
}
