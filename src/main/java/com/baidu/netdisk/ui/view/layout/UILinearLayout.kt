/*
 * Wraps LinearLayout, and stays open for subclassing, so that a UIBaseHelper built with this view
 * reads its XML attributes, rewrites the measure specs, is told of background changes and draws
 * under the children.
 */
package com.baidu.netdisk.ui.view.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout
import com.baidu.netdisk.ui.view.helper.UIBaseHelper
import com.baidu.netdisk.ui.view.helper.UIHelper

open class UILinearLayout @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attr, defStyleAttr), UIHelper<UIBaseHelper<UILinearLayout>> {

    private val uiBaseHelper: UIBaseHelper<UILinearLayout> = UIBaseHelper(context, this)

    init {
        uiBaseHelper.initAttributes(context, attr, defStyleAttr)
    }

    override fun getHelper(): UIBaseHelper<UILinearLayout> = uiBaseHelper

    override fun refreshDrawableState() {
        super.refreshDrawableState()
        uiBaseHelper?.onRefreshDrawableState()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Index 0 of the helper's array becomes the width spec and index 1 the height spec that
        // LinearLayout measures with.
        val measureSizeArray = uiBaseHelper.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(measureSizeArray[0], measureSizeArray[1])
    }

    override fun setBackgroundResource(@androidx.annotation.IdRes resid: Int) {
        super.setBackgroundResource(resid)
        // Called after super, so the helper gets the id only once the view has already applied it.
        uiBaseHelper?.setBackgroundRes(resid)
    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        uiBaseHelper?.setBackgroundColorValue(color)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Helper drawing comes first, so the child views are drawn over it.
        uiBaseHelper.drawBackground(canvas)
        super.dispatchDraw(canvas)
    }

}
