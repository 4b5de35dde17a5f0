/*
 * Wires an AppCompat edit text to a UIBaseHelper that is created and set up from the XML
 * attributes at the end of construction. Every constructor passes through the three-argument one.
 * Drawable-state refreshes and background setters call the platform before the helper, and
 * onMeasure lets the helper supply the specs that the platform measures with.
 */
package com.baidu.netdisk.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatEditText
import com.baidu.netdisk.ui.view.helper.UIBaseHelper
import com.baidu.netdisk.ui.view.helper.UIHelper

open class UIEditText : AppCompatEditText, UIHelper<UIBaseHelper<UIEditText>> {

    /**
     * This stays unassigned until the superclass constructor has returned and initView runs. Only
     * refreshDrawableState checks for that state.
     */
    private lateinit var uiBaseHelper: UIBaseHelper<UIEditText>

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    ) {
        // The helper needs the fully constructed view, so it is set up here rather than before
        // super.
        initView(context, attr, defStyleAttr)
    }

    private fun initView(context: Context, attr: AttributeSet?, defStyleAttr: Int) {
        uiBaseHelper = UIBaseHelper(context, this)
        uiBaseHelper.setup(context, attr, defStyleAttr)
    }

    override fun getHelper(): UIBaseHelper<UIEditText> {
        return uiBaseHelper
    }

    override fun refreshDrawableState() {
        super.refreshDrawableState()
        // Without this check, a refresh during superclass construction would read the unassigned
        // lateinit and throw.
        if (::uiBaseHelper.isInitialized) uiBaseHelper.refreshState()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The helper's result replaces both specs: index 0 is used for width and index 1 for
        // height.
        val dims = uiBaseHelper.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(dims[0], dims[1])
    }

    override fun setBackgroundResource(@IdRes resid: Int) {
        super.setBackgroundResource(resid)
        // The helper runs after the platform has already applied the new background.
        uiBaseHelper.applyBackgroundResource(resid)
    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        uiBaseHelper.applyBackgroundColor(color)
    }
}
