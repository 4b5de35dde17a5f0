package com.baidu.netdisk.ui.view.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.baidu.netdisk.ui.view.helper.UIStateHelper

/**
 * An image view of the UI kit: state background, and the icon coloured when selected.
 */
open class UIImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr), UIHelper<UIStateHelper<UIImageView>> {

    private val uiStateHelper: UIStateHelper<UIImageView> = UIStateHelper(context, this)

    init {
        uiStateHelper.initAttributes(context, attrs, defStyleAttr)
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
