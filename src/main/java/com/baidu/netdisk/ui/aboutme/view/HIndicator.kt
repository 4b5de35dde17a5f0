/*
 * Draws a horizontal scroll indicator: a rounded track that fills the view and a rounded thumb
 * sized to ratio of the width and placed by progress. bindRecyclerView adds a scroll listener that
 * turns the RecyclerView's horizontal offset, range and extent into progress. Both setters
 * invalidate the view, so every scroll redraws the thumb. The geometry is set in onSizeChanged, so
 * nothing is drawn until the view has been sized.
 */
package com.baidu.netdisk.ui.aboutme.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.R
import com.bralatec.themeskin.loader.ThemeSkinLoader

class HIndicator constructor(
        context: Context,
        attrs: AttributeSet? = null
) : View(context, attrs) {

    //用 0 ~ 1 来表示滚动进度
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 进度条长度占总长度的比例
     */
    var ratio: Float = 0.5f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Both colors come from the same theme resource, so the track and thumb differ only by the
     * alpha set in init.
     */
    private val bgColor = ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc2)
    private val indicatorColor = ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc2)

    private var radius = 0f
    private var viewWidth = 0

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bgRect = RectF()
    private val rect = RectF()

    init {
        bgPaint.color = bgColor
        bgPaint.style = Paint.Style.FILL
        bgPaint.alpha = 77

        paint.color = indicatorColor
        paint.style = Paint.Style.FILL
        // 255 * 0.6 gives an alpha of 153 for the thumb.
        paint.alpha = (255 * 0.6f).toInt()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        bgRect.set(0f, 0f, w * 1f, h * 1f)
        // Half the height as the corner radius gives pill-shaped ends; for example, h = 8 gives a
        // radius of 4.
        radius = h * 1f / 2
    }

    fun bindRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val scrolled = recyclerView.computeHorizontalScrollOffset()

                val scrollRange = recyclerView.computeHorizontalScrollRange()

                val contentWidth = recyclerView.computeHorizontalScrollExtent()

                // If range is 1500, extent is 500 and offset is 250, progress is 250 / 1000 =
                // 0.25. When the content fits (range ≤ extent), progress stays 0 and no division
                // by zero occurs.
                progress = if (scrollRange > contentWidth) scrolled * 1f / (scrollRange - contentWidth) else 0f
            }
        })

        recyclerView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val scrollRange = recyclerView.computeHorizontalScrollRange()

            val contentWidth = recyclerView.computeHorizontalScrollExtent()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas?.drawRoundRect(bgRect, radius, radius, bgPaint)

        // The thumb travels over width × (1 − ratio). For example, width 100, ratio 0.5 and
        // progress 0.25 give left 12.5 and right 62.5. At progress 1 the right edge meets the
        // view's edge.
        val left = bgRect.left + (viewWidth * (1 - ratio) * progress)
        val right = left + viewWidth * ratio

        rect.set(left, bgRect.top, right, bgRect.bottom)

        canvas?.drawRoundRect(rect, radius, radius, paint)
    }

}
