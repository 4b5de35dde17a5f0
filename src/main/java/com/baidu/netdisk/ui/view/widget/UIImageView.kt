package com.baidu.netdisk.ui.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.baidu.netdisk.ui.view.helper.UIStateHelper

/**
 * An image view of the UI kit: state background, the icon coloured when selected, and corners
 * that can be rounded one by one (background and image are clipped to them).
 */
open class UIImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr), UIHelper<UIStateHelper<UIImageView>> {

    private val uiStateHelper: UIStateHelper<UIImageView> = UIStateHelper(context, this)

    init {
        uiStateHelper.initAttributes(context, attrs, defStyleAttr)
    }

    /** Corner radii, two values (x, y) per corner from the top left, clockwise. */
    private val cornerRadii = FloatArray(8)
    private val cornerPath = Path()

    fun setCornerTopLeft(radius: Float) = setCorner(0, radius)

    fun setCornerTopRight(radius: Float) = setCorner(1, radius)

    /** Rounds all four corners alike. */
    fun setCorner(radius: Float) = (0..3).forEach { setCorner(it, radius) }

    private fun setCorner(corner: Int, radius: Float) {
        cornerRadii[corner * 2] = radius
        cornerRadii[corner * 2 + 1] = radius
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        if (cornerRadii.all { it == 0f }) {
            super.draw(canvas)
            return
        }
        cornerPath.reset()
        cornerPath.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), cornerRadii, Path.Direction.CW)
        val count = canvas.save()
        canvas.clipPath(cornerPath)
        super.draw(canvas)
        canvas.restoreToCount(count)
    }

    override fun getHelper(): UIStateHelper<UIImageView> = uiStateHelper

    // May run from the superclass constructor, before the helper is assigned.
    override fun refreshDrawableState() {
        super.refreshDrawableState()
        uiStateHelper?.onStateChanged()
    }

    override fun onDraw(canvas: Canvas) {
        uiStateHelper.drawBackground(canvas)
        super.onDraw(canvas)
    }
}
