/*
 * Draws a filled rounded rectangle with a blurred drop shadow in the shadow colour. setShadow sets
 * up the paint's shadow layer and stores the geometry, onBoundsChange rebuilds the path inset by
 * the shadow extent, and draw only fills that cached path. The path is rebuilt only when the
 * bounds change, so setShadow needs to be called before the bounds are set.
 */
package com.baidu.netdisk.ui.view.background

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RoundShadowDrawable : Drawable() {
    private val mPaint: Paint
    private val mPath: Path
    private val mBoundsF: RectF
    /**
     * Holds eight values, an x and a y radius for each corner, as Path.addRoundRect expects.
     */
    private var cornerRadii = FloatArray(8)
    private var shadowRadius = 0f
    private var shadowDx = 0
    private var shadowDy = 0

    private var shadowColor = 0
    fun setShadow(
        shadowColor: Int, shadowRadius: Float, shadowDx: Int,
        shadowDy: Int, roundRadii: FloatArray
    ) {
        this.shadowColor = shadowColor
        this.cornerRadii = roundRadii
        this.shadowRadius = shadowRadius
        this.shadowDx = shadowDx
        this.shadowDy = shadowDy
        // Setting the colour also replaces the paint's alpha, so this overrides any earlier
        // setAlpha.
        mPaint.color = this.shadowColor
        mPaint.setShadowLayer(
            this.shadowRadius,
            this.shadowDx.toFloat(),
            this.shadowDy.toFloat(),
            this.shadowColor
        )
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Zero-sized bounds keep the previous path, and before any valid bounds the path is empty,
        // so nothing is drawn.
        if (bounds != null && bounds.right - bounds.left > 0 && bounds.bottom - bounds.top > 0) {
            updateBounds(bounds)
        }
    }

    // Insets the rounded rect so the shadow and its offset stay inside the bounds
    private fun updateBounds(bounds: Rect) {
        // For example, bounds 0,0,100,60 with radius 4, dx 2 and dy 3 give a rect of 6,7,94,53.
        val left = bounds.left + getShadowRadius() + Math.abs(shadowDx)
        val right = bounds.right - getShadowRadius() - Math.abs(shadowDx)
        val top = bounds.top + getShadowRadius() + Math.abs(shadowDy)
        val bottom = bounds.bottom - getShadowRadius() - Math.abs(shadowDy)
        mBoundsF[left, top, right] = bottom
        mPath.reset()
        mPath.addRoundRect(mBoundsF, cornerRadii, Path.Direction.CW)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(mPath, mPaint)
    }

    override fun setAlpha(alpha: Int) {
        mPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        mPaint.setColorFilter(colorFilter)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    fun getShadowRadius(): Float {
        return shadowRadius
    }

    init {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        mPath = Path()
        mBoundsF = RectF()
    }
}
