package com.baidu.netdisk.ui.view.widget.viewpager.tab

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * Tab bar of equal-width tabs bound to a ViewPager: one tab per page, titled by the adapter's
 * page title; a tap selects the page, and the selected tab takes the select colors. Each tab can
 * show a red point badge.
 */
class UIFixedTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ViewPager.OnPageChangeListener {

    private val titles = ArrayList<TextView>()
    private val badges = ArrayList<View>()
    private var viewPager: ViewPager? = null

    private var selectTextColor = Color.BLACK
    private var unselectTextColor = Color.GRAY
    private var selectBgColor = Color.TRANSPARENT
    private var unselectBgColor = Color.TRANSPARENT

    init {
        orientation = HORIZONTAL
    }

    fun setViewPager(pager: ViewPager?) {
        viewPager?.removeOnPageChangeListener(this)
        viewPager = pager
        removeAllViews()
        titles.clear()
        badges.clear()
        val adapter = pager?.adapter ?: return
        pager.addOnPageChangeListener(this)
        val dp = resources.displayMetrics.density
        for (position in 0 until adapter.count) {
            val tab = FrameLayout(context)
            val title = TextView(context).apply {
                text = adapter.getPageTitle(position)
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            }
            tab.addView(title, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            val badge = View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(Color.RED)
                }
                visibility = View.GONE
            }
            val size = (6 * dp).toInt()
            tab.addView(badge, FrameLayout.LayoutParams(size, size, Gravity.TOP or Gravity.END).apply {
                topMargin = size
                marginEnd = size * 2
            })
            tab.setOnClickListener { pager.currentItem = position }
            addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            titles.add(title)
            badges.add(badge)
        }
        updateTabs()
    }

    fun showRedPointBadge(position: Int) {
        badges.getOrNull(position)?.visibility = View.VISIBLE
    }

    fun hideBadge(position: Int) {
        badges.getOrNull(position)?.visibility = View.GONE
    }

    fun setSelectTextColor(color: Int) {
        selectTextColor = color
        updateTabs()
    }

    fun setUnselectTextColor(color: Int) {
        unselectTextColor = color
        updateTabs()
    }

    fun setSelectBgColor(color: Int) {
        selectBgColor = color
        updateTabs()
    }

    fun setUnselectBgColor(color: Int) {
        unselectBgColor = color
        updateTabs()
    }

    private fun updateTabs() {
        val current = viewPager?.currentItem ?: 0
        titles.forEachIndexed { position, title ->
            val selected = position == current
            title.isSelected = selected
            title.setTextColor(if (selected) selectTextColor else unselectTextColor)
            title.setBackgroundColor(if (selected) selectBgColor else unselectBgColor)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        updateTabs()
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
