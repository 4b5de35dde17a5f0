package com.baidu.netdisk.ui.view.widget.viewpager.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Page indicator of the UI kit: one short line per page of the bound pager, centred, the line of
 * the page shown drawn in the selected colour. It follows page changes and adapter changes.
 */
class UILineIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {

    private val density = resources.displayMetrics.density
    private val lineWidth = 12 * density
    private val gap = 4 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 2 * density }
    private var viewPager: ViewPager? = null

    var selectedColor = Color.parseColor("#FF06A7FF")
    var unselectedColor = Color.parseColor("#FFD8D8D8")

    fun setViewPager(pager: ViewPager?) {
        viewPager?.removeOnPageChangeListener(this)
        viewPager?.removeOnAdapterChangeListener(this)
        viewPager = pager
        pager?.addOnPageChangeListener(this)
        pager?.addOnAdapterChangeListener(this)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val pager = viewPager ?: return
        val count = pager.adapter?.count ?: 0
        if (count == 0) {
            return
        }
        val total = count * lineWidth + (count - 1) * gap
        var left = (width - total) / 2
        val y = height / 2f
        for (i in 0 until count) {
            paint.color = if (i == pager.currentItem) selectedColor else unselectedColor
            canvas.drawLine(left, y, left + lineWidth, y, paint)
            left += lineWidth + gap
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: androidx.viewpager.widget.PagerAdapter?,
                                  newAdapter: androidx.viewpager.widget.PagerAdapter?) {
        invalidate()
    }
}
