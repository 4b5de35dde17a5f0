package com.baidu.netdisk.ui.view.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import com.baidu.netdisk.ui.view.helper.UIBaseHelper
import com.baidu.netdisk.ui.view.helper.UIHelper

/**
 * A frame layout of the UI kit: a state background from the ui_* attributes, under the children.
 */
open class UIFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), UIHelper<UIBaseHelper<UIFrameLayout>> {

    private val uiBaseHelper: UIBaseHelper<UIFrameLayout> = UIBaseHelper(context, this)

    init {
        uiBaseHelper.initAttributes(context, attrs, defStyleAttr)
    }

    override fun getHelper(): UIBaseHelper<UIFrameLayout> = uiBaseHelper

    // May run from the superclass constructor, before the helper is assigned.
    override fun refreshDrawableState() {
        super.refreshDrawableState()
        uiBaseHelper?.onRefreshDrawableState()
    }

    override fun dispatchDraw(canvas: Canvas) {
        uiBaseHelper.drawBackground(canvas)
        super.dispatchDraw(canvas)
    }
}
