/*
 * Separates RecyclerView items with short vertical bars. getItemOffsets reserves a gap of
 * dividerWidth pixels to the right of each item except adapter position 0. onDrawOver then paints
 * a bar at each visible child's right edge, centred on a vertical midpoint taken from the
 * RecyclerView's bounds. Size and colour are set once in the constructor, so both callbacks only
 * read the fields.
 */
package com.baidu.netdisk.ui.aboutme.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.baidu.netdisk.R
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.Interceptable
import com.baidu.titan.sdk.runtime.TitanRuntime

@Tag("MiddleDecoration")
class MiddleDecoration : RecyclerView.ItemDecoration {

    companion object {

        @JvmField
        public var `$ic`: Interceptable? = null
    }

    @Transient
    @JvmField
    var `$fh`: FieldHolder? = null

    /**
     * 分隔线宽度
     */
    private var dividerWidth = 0f

    /**
     * 分隔线高度
     */
    private var dividerHeight = 0f

    private lateinit var dividerPaint: Paint

    public constructor(context: Context) : super() {
        val interceptable = `$ic`
        if (interceptable != null) {
            val initContext = TitanRuntime.newInitContext()
            initContext.initArgs = arrayOf<Any?>(context)
            interceptable.invokeUnInit(65536, initContext)
            val flag = initContext.flag
            if ((flag and 1) != 0) {
                initContext.thisArg = this
                interceptable.invokeInitBody(65536, initContext)
                return
            }
        }
        // The width is a raw 2 pixels, while the height is converted from 17dp, so only the height
        // scales with screen density.
        dividerWidth = 2f
        dividerHeight = DisplayUtils.dip2px(context, 17f).toFloat()
        dividerPaint = Paint().apply { color = ContextCompat.getColor(context, R.color.color_F5F6FA) }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if(`$ic` != null && `$ic`!!.invokeLLLL(1048576, this, outRect, view, parent, state) != null) {
            return
        }

        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Position 0 gets no gap. So does a view whose adapter position is NO_POSITION (-1), for
        // example one that is being removed.
        if (position <= 0) {
            return
        }

        outRect.set(0, 0, dividerWidth.toInt(), 0)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if(`$ic` != null && `$ic`!!.invokeLLL(1048577, this, c, parent, state) != null) {
            return
        }

        super.onDrawOver(c, parent, state)
        val childCount = parent.childCount
        // The midpoint comes from the RecyclerView's top and bottom. For top 100 and bottom 300, y
        // is 200, and the bar spans y minus and plus half of the 17dp height.
        val y = (parent.top + parent.bottom) / 2
        // The loop stops before the last visible child, so no bar is drawn after the final item on
        // screen.
        for (i in 0 until childCount - 1) {
            val childView = parent.getChildAt(i) ?: continue
            val layoutParams = childView.layoutParams as? RecyclerView.LayoutParams ?: continue

            // The bar starts after the child's right margin. With right 240 and rightMargin 8, it
            // covers x from 248 to 250.
            val left = childView.right + layoutParams.rightMargin
            val right = left + dividerWidth
            val top = y - dividerHeight / 2
            val bottom = y + dividerHeight / 2
            c.drawRect(left.toFloat(), top, right, bottom, dividerPaint)
            "draw divider index = $i".d()
        }
    }
}
