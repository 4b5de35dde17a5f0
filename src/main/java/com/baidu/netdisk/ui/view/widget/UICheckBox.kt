/*
 * Gives an AppCompat check box the same helper hookup as the other widgets. The shorter
 * constructors chain to the three-argument one, filling in null attributes and a zero default
 * style. That constructor builds and configures the helper once the superclass constructor
 * returns. After that, refreshes and background changes reach the platform and then the helper,
 * and measuring uses the specs the helper adjusts.
 */
package com.baidu.netdisk.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatCheckBox
import com.baidu.netdisk.ui.view.helper.UIBaseHelper
import com.baidu.netdisk.ui.view.helper.UIHelper

open class UICheckBox : AppCompatCheckBox, UIHelper<UIBaseHelper<UICheckBox>> {

    /**
     * This is lateinit because it can only be assigned in the constructor body, after super has
     * run. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var uiBaseHelper: UIBaseHelper<UICheckBox>

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    ) {
        initView(context, attr, defStyleAttr)
    }

    private fun initView(context: Context, attr: AttributeSet?, defStyleAttr: Int) {
        uiBaseHelper = UIBaseHelper(context, this)
        uiBaseHelper.setup(context, attr, defStyleAttr)
    }

    override fun getHelper(): UIBaseHelper<UICheckBox> {
        return uiBaseHelper
    }

    override fun refreshDrawableState() {
        super.refreshDrawableState()
        // This skips calls that arrive before initView has assigned the helper, for example while
        // the superclass constructor is still running.
        if (::uiBaseHelper.isInitialized) {
            uiBaseHelper.refreshState()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The platform measures with the helper's first two entries instead of the incoming specs.
        val dims = uiBaseHelper.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(dims[0], dims[1])
    }

    override fun setBackgroundResource(@IdRes resid: Int) {
        super.setBackgroundResource(resid)
        uiBaseHelper.applyBackgroundResource(resid)
    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        uiBaseHelper.applyBackgroundColor(color)
    }
}
