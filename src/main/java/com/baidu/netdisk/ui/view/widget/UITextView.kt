package com.baidu.netdisk.ui.view.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.baidu.netdisk.ui.view.helper.UIStateHelper

/**
 * A text view of the UI kit: state background and text colours from the ui_* attributes.
 */
open class UITextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr), UIHelper<UIStateHelper<UITextView>> {

    private val uiStateHelper: UIStateHelper<UITextView> = UIStateHelper(context, this)

    init {
        uiStateHelper.initAttributes(context, attrs, defStyleAttr)
    }

    override fun getHelper(): UIStateHelper<UITextView> = uiStateHelper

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
