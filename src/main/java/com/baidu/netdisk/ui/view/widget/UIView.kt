package com.baidu.netdisk.ui.view.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.baidu.netdisk.ui.view.helper.UIBaseHelper
import com.baidu.netdisk.ui.view.helper.UIHelper

/**
 * A plain view of the UI kit: a state background from the ui_* attributes.
 */
open class UIView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr), UIHelper<UIBaseHelper<UIView>> {

    private val uiBaseHelper: UIBaseHelper<UIView> = UIBaseHelper(context, this)

    init {
        uiBaseHelper.initAttributes(context, attrs, defStyleAttr)
    }

    override fun getHelper(): UIBaseHelper<UIView> = uiBaseHelper

    // May run from the superclass constructor, before the helper is assigned.
    override fun refreshDrawableState() {
        super.refreshDrawableState()
        uiBaseHelper?.onRefreshDrawableState()
    }

    override fun onDraw(canvas: Canvas) {
        uiBaseHelper.drawBackground(canvas)
        super.onDraw(canvas)
    }
}
