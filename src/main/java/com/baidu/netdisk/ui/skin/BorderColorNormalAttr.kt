/*
 * Sets the normal-state border color on a UIHelper view's helper, using the color resolved through
 * ThemeResources.
 */
package com.baidu.netdisk.ui.skin

import android.view.View
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.bralatec.themeskin.attr.SkinAttr
import com.bralatec.themeskin.utils.ThemeResources

internal class BorderColorNormalAttr: SkinAttr() {
    /**
     * 应用到View
     */
    override fun applyToView(view: View?) {
        // Null for views that are not UIHelper, so the call does nothing.
        val uiHelper = (view as? UIHelper<*>)?.getHelper()
        if (isColorType) {
            val color = ThemeResources.getColor(attrValueRefId)
            uiHelper?.setBorderColorNormal(color)
        }
    }
}
