/*
 * A ConstraintLayout that hands measuring, background drawing and state updates to a UIBaseHelper
 * built from its XML attributes. The background setters pass each value on to the helper after the
 * framework applies it, which keeps the two in step.
 */
package com.baidu.netdisk.ui.view.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.netdisk.ui.view.helper.UIBaseHelper
import com.baidu.netdisk.ui.view.helper.UIHelper

open class UIConstraintLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr), UIHelper<UIBaseHelper<UIConstraintLayout>> {
    private var uiBaseHelper: UIBaseHelper<UIConstraintLayout>

    init {
        // The layout attributes are read only once, here at construction.
        uiBaseHelper = UIBaseHelper(context, this)
        uiBaseHelper.initAttrs(context, attr, defStyleAttr)
    }

    override fun getHelper(): UIBaseHelper<UIConstraintLayout> = uiBaseHelper

    override fun refreshDrawableState() {
        super.refreshDrawableState()
        // May be called from the super constructor before the helper is set
        if (uiBaseHelper != null) {
            uiBaseHelper.updateState()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The helper may rewrite the specs, and super measures with the width and height specs it
        // returns, in that order.
        val measuredDimension: IntArray = uiBaseHelper!!.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(measuredDimension[0], measuredDimension[1])
    }

    override fun setBackgroundResource(@IdRes resid: Int) {
        super.setBackgroundResource(resid)
        if (uiBaseHelper != null) {
            uiBaseHelper.setBackgroundRes(resid)
        }
    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        if (uiBaseHelper != null) {
            uiBaseHelper.backgroundColorValue = color
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Drawing the helper's background before dispatching keeps it beneath all of the children.
        uiBaseHelper!!.drawBackground(canvas)
        super.dispatchDraw(canvas)
    }
}
