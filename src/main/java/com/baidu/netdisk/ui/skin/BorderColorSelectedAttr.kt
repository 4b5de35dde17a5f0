/*
 * Sets the selected-state border color on a UIHelper view's helper, resolving the referenced color
 * through ThemeResources.
 */
package com.baidu.netdisk.ui.skin

import android.view.View
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.bralatec.themeskin.attr.SkinAttr
import com.bralatec.themeskin.utils.ThemeResources

internal class BorderColorSelectedAttr: SkinAttr() {
    /**
     * 应用到View
     */
    override fun applyToView(view: View?) {
        val uiHelper = (view as? UIHelper<*>)?.getHelper()
        if (isColorType) {
            // The color is resolved before uiHelper is checked, so the lookup happens even for
            // other views.
            val color = ThemeResources.getColor(attrValueRefId)
            uiHelper?.setBorderColorSelected(color)
        }
    }
}
