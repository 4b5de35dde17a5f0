/*
 * Connects an AppCompat button to a UIBaseHelper, which the view creates and configures from its
 * XML attributes during construction. Drawable-state refreshes and background changes go to the
 * platform first and then to the helper. When measuring, the platform receives the measure specs
 * that the helper returns, and getHelper exposes that same helper instance.
 */
package com.baidu.netdisk.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatButton
import com.baidu.netdisk.ui.view.helper.UIBaseHelper
import com.baidu.netdisk.ui.view.helper.UIHelper

open class UIButton @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attr, defStyleAttr), UIHelper<UIBaseHelper<UIButton>> {
    /**
     * This is declared before init, and Kotlin runs property initializers and init blocks in
     * textual order, so the helper exists when setup is called.
     */
    private val uiBaseHelper: UIBaseHelper<UIButton> = UIBaseHelper(context, this)

    init {
        uiBaseHelper.setup(context, attr, defStyleAttr)
    }

    override fun getHelper(): UIBaseHelper<UIButton> {
        return uiBaseHelper
    }

    // The safe calls cover invocations from the superclass constructor, before uiBaseHelper is assigned
    override fun refreshDrawableState() {
        super.refreshDrawableState()
        uiBaseHelper?.refreshState()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only entries 0 and 1 of the helper's result are used, as the width and height specs.
        val dims = uiBaseHelper.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(dims[0], dims[1])
    }

    override fun setBackgroundResource(@IdRes resid: Int) {
        super.setBackgroundResource(resid)
        uiBaseHelper?.applyBackgroundResource(resid)
    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        uiBaseHelper?.applyBackgroundColor(color)
    }
}
