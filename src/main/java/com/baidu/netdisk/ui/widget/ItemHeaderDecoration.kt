/*
 * Draws letter-group section headers in a RecyclerView from a callback that maps a position to a
 * label. getItemOffsets leaves a labelHeight gap above each item whose label differs from the
 * previous position's, onDraw paints a band and the label into that gap, and onDrawOver pins the
 * first visible group's header to the top, pushing it up as the next gap arrives. Until
 * registerLetterIndexer is called every label is null, so no gap is reserved and nothing is drawn.
 */
package com.baidu.netdisk.ui.widget

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.component.base.R
import com.bralatec.themeskin.loader.ThemeSkinLoader

class ItemHeaderDecoration(context: Activity) : RecyclerView.ItemDecoration() {

    // 标签的margin
    private var itemMargin = context.resources.getDimensionPixelSize(R.dimen.item_margin)
    // 标签的高度
    private var labelHeight = context.resources.getDimensionPixelSize(R.dimen.item_label_height)
    // 标签文字的大小
    private var labelTextSize =
        context.resources.getDimensionPixelSize(R.dimen.item_label_text_size)
    // 标签文字距离顶部的margin
    private var labelTextTopPadding =
        context.resources.getDimensionPixelSize(R.dimen.item_label_text_top_padding)
    // 标签文字颜色
    private var labelColor = context.resources.getColor(R.color.dark_gray_99)
    // 标签文字画笔
    private var labelPaint = Paint()
    // 标签背景的颜色
    private var backgroundPaint = Paint()

    /**
     * Every offset and header decision compares the label at a position with the label at the
     * position before it.
     */
    private var letterIndexer: ((position: Int) -> String)? = null

    init {
        labelPaint.color = labelColor
        labelPaint.typeface = Typeface.DEFAULT_BOLD
        labelPaint.textSize = labelTextSize.toFloat()
        labelPaint.isAntiAlias = true
        // The band colour is read from the theme skin loader once, at construction.
        backgroundPaint.color =
            ThemeSkinLoader.getInstance().getColor(R.color.dn_f5f5_to_0000)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val current = parent.getChildAdapterPosition(child)
            // A child with no adapter position has no neighbour to compare with, so it is skipped.
            if (current == RecyclerView.NO_POSITION) continue
            val currentLetter =
                if (letterIndexer != null) letterIndexer!!.invoke(current) else null
            val compareLetter: String?
            if (currentLetter != null && current > 0) {
                compareLetter =
                    if (letterIndexer != null) letterIndexer!!.invoke(current - 1) else null

                if (compareLetter != currentLetter) {
                    c.drawRect(
                        Rect(
                            0, child.top - labelHeight, parent.width, child.top
                        ), backgroundPaint
                    )

                    // drawText takes a baseline, so the text baseline sits labelTextTopPadding
                    // below the band's top edge.
                    c.drawText(
                        currentLetter,
                        itemMargin.toFloat(),
                        (child.top - labelHeight + labelTextTopPadding).toFloat(),
                        labelPaint
                    )
                }
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // With no children there is nothing to pin; otherwise the pinned label starts as the first
        // visible child's group.
        val child = parent.getChildAt(0) ?: return
        val currentLetter =
            if (letterIndexer != null) letterIndexer!!.invoke(parent.getChildAdapterPosition(child)) else null
        var compareLetter: String? = currentLetter
        var compareBottom: Int = 0
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child2 = parent.getChildAt(i)

            val belowView = parent.findChildViewUnder(
                itemMargin + child2.width / 2f,
                child2.top - labelHeight / 2f
            )
            // Nothing found in the middle of the gap above child2 means child2 has a header gap.
            // Once its top lies between one and two label heights, the previous group's label is
            // pinned and moved up.
            if (belowView == null && child2.top > labelHeight && child2.top < labelHeight * 2) {
                compareLetter = if (letterIndexer != null) letterIndexer!!.invoke(
                    parent.getChildAdapterPosition(child2) - 1
                ) else null
                // With labelHeight 30 and child2.top 45, compareBottom is -15, so the pinned band
                // spans -15 to 15 and ends where child2's own band begins.
                compareBottom = child2.top - labelHeight * 2
                break
            }
        }

        if (compareLetter != null) {
            c.drawRect(
                Rect(
                    0,
                    compareBottom,
                    parent.width,
                    compareBottom + labelHeight
                ), backgroundPaint
            )
            c.drawText(
                compareLetter,
                itemMargin.toFloat(),
                compareBottom + labelTextTopPadding.toFloat(),
                labelPaint
            )
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val current = parent.getChildAdapterPosition(view)
        val currentLetter =
            if (letterIndexer != null) letterIndexer!!.invoke(current) else null
        val compareLetter: String?
        if (current == 0 && currentLetter != null) {
            outRect.set(0, labelHeight, 0, 0)
        } else {
            compareLetter =
                if (letterIndexer != null) letterIndexer!!.invoke(current - 1) else null
            if (compareLetter != currentLetter) {
                outRect.set(0, labelHeight, 0, 0)
            } else {
                outRect.set(0, 0, 0, 0)
            }
        }
    }

    fun registerLetterIndexer(method: (position: Int) -> String) {
        letterIndexer = method
    }
}
